/*
 * Holds one message: a fixed text body, an optional body name and an ordered map of string
 * properties.
 */
package org.velvania.common.ems.msg;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 消息：正文、正文名称与字符串属性
 */
public class Mail {

    private final String body;

    private String bodyName;

    /**
     * Insertion order is kept, so properties come out in the order they were added. Adding a name
     * again replaces its value.
     */
    private final Map<String, String> stringProperties = new LinkedHashMap<String, String>();

    public Mail(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    public String getBodyName() {
        return bodyName;
    }

    public void setBodyName(String bodyName) {
        this.bodyName = bodyName;
    }

    public void addStringProperty(String name, String value) {
        stringProperties.put(name, value);
    }

    /**
     * Returns the live map, so changes made through it change this mail.
     */
    public Map<String, String> getStringProperties() {
        return stringProperties;
    }
}
