// Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves: the request options, kept
// but without effect (see LocationClient).
package com.baidu.location;

public class LocationClientOption {

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    public void setOpenGps(boolean openGps) {
    }
}
