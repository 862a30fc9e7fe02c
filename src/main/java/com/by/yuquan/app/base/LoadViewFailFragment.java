package com.by.yuquan.app.base;

public class LoadViewFailFragment extends android.support.v4.app.Fragment {
}
