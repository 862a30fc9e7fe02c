// Stand-in for the fenneLin ad manager (com.fenneLin), whose own code beyond the first commit no registry serves:
// the record of one ad app download (DownloadTask) that AppStorage keeps; the download service itself is not rebuilt.
package com.fenneLin.activityComm;

public class DownloadService {

    public static class DownloadTask {
        public long id;
        public long returnId;
        public String url;
        public String name;
        public String packageName;
        public String className;
        public String taction;
        public long timestamp;
        public int state;
        public String cpdUrls;
        public String cpaUrls;
        public String cppdUrls;
        public String clickId;
    }
}
