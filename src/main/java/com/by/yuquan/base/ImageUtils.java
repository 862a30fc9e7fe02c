/*
 * Loads drawables and bitmaps from three sources: bundled resources, files under "/uquan/config/"
 * on external storage, and image bytes in the DownImageTable database. Table rows are keyed by
 * package name plus a fixed file name. The getX_img methods try the table row first and fall back
 * to the given resource id when there is no row or its byte array is empty. getFailure_img and
 * getDefault_img keep their result in static fields, so later calls return the same Drawable
 * whatever urlId is passed. getImageFromSd decodes in two passes (bounds, then sampled) and runs
 * the result through compressImage. A filename parser for width and height and a base64 encoder
 * complete the set.
 */
package com.by.yuquan.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.util.Base64;
import android.view.View;

import com.by.yuquan.base.greendao.entity.DbManager;
import com.by.yuquan.base.greendao.entity.DownImageTable;
import com.youquanyun.app.greendao.DownImageTableDao;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ImageUtils {
    /**
     * Size limit in KB that compressImage's loop compares the encoded output against.
     */
    private static int IMAGESIZE = 500;
    private static Drawable ERROR_IMG;
    /**
     * Process-wide caches filled by the first successful getDefault_img or getFailure_img call.
     * They are never reset, so a table row stored later is not picked up.
     */
    private static Drawable DEFAULT_IMG;
    private static Drawable FAILURE_IMG;


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static void setBigImgBackground(Context context, View mView, int drawbleId) {
        // Any failure, including an unknown resource id, is swallowed and leaves the background
        // unchanged.
        try {
            Bitmap image = readBitMap(context, drawbleId);
            Drawable drawable = getDrawableFromBitmap(image);
            mView.setBackground(drawable);
        } catch (Exception e) {
        }
    }

    public static Drawable getDrawableFromBitmap(Bitmap image) {

        Drawable drawable = new BitmapDrawable(image);
        return drawable;
    }


    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha, e.g. a 1080x1920 image
        // takes about 4 MB instead of about 8 MB.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        // These flags only matter on older platforms, where they let the pixel memory be purged;
        // newer Android versions ignore them.
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // 获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        // An unknown resId makes openRawResource throw NotFoundException. setBigImgBackground
        // catches this, but the getX_img fallbacks pass it to their callers.
        return BitmapFactory.decodeStream(is, null, opt);
    }


    public static File getFileFromSd(Context context, String fileName) {
        File file = null;

        try {
            // Only builds a path and never touches the disk, so a missing file still yields a File
            // object.
            file = new File(Environment.getExternalStorageDirectory() + "/uquan/config/" + fileName);
        } catch (Exception e) {
        }
        return file;
    }

    public static Drawable getImageFromSd(Context context, String fileName) {
        FileInputStream ins = null;
        Bitmap inBitmap = null;
        try {
            ins = new FileInputStream(Environment.getExternalStorageDirectory() + "/uquan/config/" + fileName);
            BitmapFactory.Options o = new BitmapFactory.Options();
            // The first pass reads only outWidth and outHeight without allocating pixels. The
            // stream is then used up, which is why it is closed and a new one is opened for the
            // real decode.
            o.inJustDecodeBounds = true;
            o.inDither = true;
            o.inPreferredConfig = Bitmap.Config.RGB_565;
            BitmapFactory.decodeStream(ins, null, o);
            try {
                ins.close();
            } catch (Exception e) {
            }
            int destWidth = o.outWidth;
            int destHeight = o.outHeight;
            // For a file that is not a decodable image, the bounds stay -1 and the method returns
            // null.
            if (destWidth == -1 || destHeight == -1) {
                return null;
            }
            // 按480x800计算采样比例
            int widthScale = 1;
            int heightScale = 1;
            int scale = 1;
            // Only the longer side is tested: landscape images scale by width over 480 and
            // portrait ones by height over 800, while a square image keeps scale 1. E.g. 2000x1000
            // gives (int)(2000/480)=4, so it decodes at 500x250.
            if (destWidth > destHeight && destWidth > 480) {
                widthScale = (int) ((float) destWidth / 480);
            } else if (destWidth < destHeight && destHeight > 800) {
                heightScale = (int) ((float) destHeight / 800);
            }
            // The larger of the two factors wins, and the guard keeps inSampleSize at least 1.
            if ((scale = widthScale <= heightScale ? heightScale
                    : widthScale) <= 0) {
                scale = 1;
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = scale;
            opts.inDither = true;
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            ins = new FileInputStream(Environment.getExternalStorageDirectory() + "/uquan/config/" + fileName);
            inBitmap = BitmapFactory.decodeStream(ins, null, opts);
            try {
                ins.close();
            } catch (Exception e) {
            }
            if (inBitmap != null) {
                try {
                    // The sampled bitmap is re-encoded by compressImage, and any exception there
                    // yields null.
                    return getDrawableFromBitmap(compressImage(inBitmap));
                } catch (Exception e) {
                    return null;
                }
            } else {
                return null;
            }
        } catch (FileNotFoundException e) {
            // Only FileNotFoundException is caught here, so a missing file also ends in the null
            // below.
            e.printStackTrace();
        }
        return null;
    }


    public static Drawable getGoodNoquanBg(Context mContext, int urlId) {

        DownImageTableDao downImageTableDao = DbManager.getInstance(mContext).getDaoSession().getDownImageTableDao();

        byte[] FileByte = new byte[0];

        // The package name is followed directly by the file name with no separator, e.g. package
        // "a.b" gives "a.bnuquan.png". Only the first matching row is used.
        String load_path = mContext.getPackageName() + "nuquan.png";

        List< DownImageTable > downImageTables = downImageTableDao.queryBuilder()
                .where(DownImageTableDao.Properties.FileName.eq(load_path))

                .list();
        if (downImageTables.size() > 0) {

            DownImageTable downImageTable = downImageTables.get(0);

            FileByte = downImageTable.getFileByte();
            // An empty stored array falls through to the bundled resource, just as a missing row
            // does.
            if (FileByte.length > 0) {
                Bitmap bm = BitmapFactory.decodeByteArray(FileByte, 0, FileByte.length);
                Drawable drawable = getDrawableFromBitmap(bm);
                return drawable;
            }

        }

        // The fallback is decoded with readBitMap's RGB_565 settings and is not cached, so each
        // call queries the table again.
        Bitmap image = readBitMap(mContext, urlId);

        Drawable drawable = getDrawableFromBitmap(image);

        return drawable;
    }
    public static Drawable getFailure_img(Context mContext, int urlId) {

        // Once cached, later calls skip the table and ignore urlId.
        if (FAILURE_IMG != null){
            return FAILURE_IMG;
        }

        DownImageTableDao downImageTableDao = DbManager.getInstance(mContext).getDaoSession().getDownImageTableDao();

        byte[] FileByte = new byte[0];

        String load_path = mContext.getPackageName() + "failure_img.png";

        List< DownImageTable > downImageTables = downImageTableDao.queryBuilder()
                .where(DownImageTableDao.Properties.FileName.eq(load_path))

                .list();
        if (downImageTables.size() > 0) {

            DownImageTable downImageTable = downImageTables.get(0);

            FileByte = downImageTable.getFileByte();
            if (FileByte.length > 0) {
                Bitmap bm = BitmapFactory.decodeByteArray(FileByte, 0, FileByte.length);
                Drawable drawable = getDrawableFromBitmap(bm);
                FAILURE_IMG = drawable;
                return FAILURE_IMG;
            }

        }

        Bitmap image = readBitMap(mContext, urlId);

        Drawable drawable = getDrawableFromBitmap(image);
        // The resource fallback is cached too, so the table is not queried again for the life of
        // the process.
        FAILURE_IMG = drawable;
        return FAILURE_IMG;
    }

    public static boolean fileIsExists(String path) {
        try {
            File f = new File(path);
            // Returns true only when the path exists; any exception counts as not existing.
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }
    public static Drawable getDefault_img(Context mContext, int urlId) {

        // Same caching as getFailure_img: the first result, from the table or from the resource,
        // is kept for all later calls.
        if (DEFAULT_IMG != null){
            return DEFAULT_IMG;
        }

        DownImageTableDao downImageTableDao = DbManager.getInstance(mContext).getDaoSession().getDownImageTableDao();

        byte[] FileByte = new byte[0];

        String load_path = mContext.getPackageName() + "default_img.png";

        List< DownImageTable > downImageTables = downImageTableDao.queryBuilder()
                .where(DownImageTableDao.Properties.FileName.eq(load_path))

                .list();
        if (downImageTables.size() > 0) {

            DownImageTable downImageTable = downImageTables.get(0);

            FileByte = downImageTable.getFileByte();
            if (FileByte.length > 0) {
                Bitmap bm = BitmapFactory.decodeByteArray(FileByte, 0, FileByte.length);
                Drawable drawable = getDrawableFromBitmap(bm);
                DEFAULT_IMG = drawable;
                return DEFAULT_IMG;
            }

        }


        Bitmap image = readBitMap(mContext, urlId);

        Drawable drawable = getDrawableFromBitmap(image);
        DEFAULT_IMG = drawable;
        return DEFAULT_IMG;
    }

    public static Drawable getError_img(Context mContext, int urlId) {
        if (ERROR_IMG != null){
            return ERROR_IMG;
        }


        DownImageTableDao downImageTableDao = DbManager.getInstance(mContext).getDaoSession().getDownImageTableDao();

        byte[] FileByte = new byte[0];

        String load_path = mContext.getPackageName() + "neterr_img.png";

        List< DownImageTable > downImageTables = downImageTableDao.queryBuilder()
                .where(DownImageTableDao.Properties.FileName.eq(load_path))

                .list();
        if (downImageTables.size() > 0) {

            DownImageTable downImageTable = downImageTables.get(0);

            FileByte = downImageTable.getFileByte();
            if (FileByte.length > 0) {
                Bitmap bm = BitmapFactory.decodeByteArray(FileByte, 0, FileByte.length);
                Drawable drawable = getDrawableFromBitmap(bm);
                return drawable;
            }


        }

        Bitmap image = readBitMap(mContext, urlId);

        Drawable drawable = getDrawableFromBitmap(image);

        return drawable;
    }

    public static byte[] getLoading_img(Context mContext) {

        DownImageTableDao downImageTableDao = DbManager.getInstance(mContext).getDaoSession().getDownImageTableDao();

        byte[] FileByte = null;

        // Returns the raw stored bytes rather than a decoded image. The result is null when there
        // is no row or the array is empty, and there is no resource fallback.
        String load_path = mContext.getPackageName() + "loading_gif.gif";

        List< DownImageTable > downImageTables = downImageTableDao.queryBuilder()
                .where(DownImageTableDao.Properties.FileName.eq(load_path))

                .list();
        if (downImageTables.size() > 0) {

            DownImageTable downImageTable = downImageTables.get(0);

            FileByte = downImageTable.getFileByte();

            if (FileByte.length > 0) {
                return FileByte;
            }
        }

        return null;
    }

    public static Drawable getNodata_img(Context mContext, int urlId) {
        // No caching here: every call queries the table and decodes again.
        DownImageTableDao downImageTableDao = DbManager.getInstance(mContext).getDaoSession().getDownImageTableDao();

        byte[] FileByte = new byte[0];

        String load_path = mContext.getPackageName() + "nodata_img.png";

        List< DownImageTable > downImageTables = downImageTableDao.queryBuilder()
                .where(DownImageTableDao.Properties.FileName.eq(load_path))

                .list();
        if (downImageTables.size() > 0) {

            DownImageTable downImageTable = downImageTables.get(0);

            FileByte = downImageTable.getFileByte();
            if (FileByte.length > 0) {
                Bitmap bm = BitmapFactory.decodeByteArray(FileByte, 0, FileByte.length);
                Drawable drawable = getDrawableFromBitmap(bm);
                return drawable;
            }

        }

        Bitmap image = readBitMap(mContext, urlId);

        Drawable drawable = getDrawableFromBitmap(image);

        return drawable;
    }

    // 从形如 xxx_WH_宽X高.png 的地址中解析宽高
    public static int[] getImageWhFromUrl(String url){
        // Parses a name such as "a_WH_300X200.png" into {300, 200}: split on "_WH_" gives
        // "300X200.png", split on ".png" gives "300X200", and split on "X" gives the two numbers.
        // The result stays null when a marker is absent. Note that split takes a regex, so the dot
        // in ".png" matches any character.
        int[] wh = null;
        if (url.contains("_WH_")){
            String[] random = url.split("_WH_");
            if (random.length > 0){
                String whRandom = random[1];
                if (whRandom.contains(".png")){
                    String[] RandomWH = whRandom.split(".png");
                    if (RandomWH.length > 0){
                        whRandom = RandomWH[0];
                        if (whRandom.contains("X")){
                            String[] width_height = whRandom.split("X");
                            if (width_height.length > 0){
                                try {
                                    // A non-integer part or a missing height part throws inside
                                    // this try and leaves wh null.
                                    wh = new int[]{Integer.valueOf(width_height[0]), Integer.valueOf(width_height[1])};
                                }catch (Exception e){

                                }
                            }
                        }
                    }
                }
            }
        }
        return wh;
    }



    public static Bitmap compressImage(Bitmap image) throws Exception {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int options = 100;
        // Loops while the encoded output is over IMAGESIZE KB. Each pass re-encodes at options and
        // then lowers it by 10, with passes at 100, 90, down to 10; the loop stops when options
        // reaches 0.
        while (baos.toByteArray().length / 1024 > IMAGESIZE) {

            baos.reset();
            image.compress(Bitmap.CompressFormat.PNG, options, baos);
            options -= 10;// 每次都减少10
            if (options <= 0) {
                break;
            }
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // The result is a new bitmap decoded from the final bytes; the input bitmap is left as it
        // is.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }


    /**
     * bitmap转为base64
     *
     * @param bitmap
     * @return
     */
    public static String bitmapToBase64(Bitmap bitmap) {

        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // Encodes as JPEG at quality 100, so any transparency is lost. Base64.DEFAULT also
                // inserts line breaks into the output.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
                // data afterwards.
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Null when bitmap is null or an IOException occurred.
        return result;
    }







}
