/*
 * Data holder for an initialization request body, with values set once in the constructor.
 */
package com.sdk.interaction.interactionidentity.vo.init;

/**
 * 初始化请求：系统类型与设备厂商、型号
 */
public class SDKInitReqContent {

    private String osType;

    private String manufacturer;

    private String model;

    /**
     * Manufacturer and model can come from DeviceUtils.getDeviceManufacturer and getDeviceModel.
     */
    public SDKInitReqContent(String osType, String manufacturer, String model) {
        this.osType = osType;
        this.manufacturer = manufacturer;
        this.model = model;
    }

    public String getOsType() {
        return osType;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }
}
