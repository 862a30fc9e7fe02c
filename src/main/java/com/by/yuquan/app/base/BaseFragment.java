package com.by.yuquan.app.base;

public class BaseFragment extends android.support.v4.app.Fragment {
}
