/*
 * Stores business message content as JSON from the shared Gson instance and rebuilds it from that
 * string through XKBusinessMessageFactory. Null passes through unchanged in both directions.
 */
package com.norverio.xiangkes.im.bean;

import com.norverio.xiangkes.base.bean.GsonInstance;
import com.norverio.xiangkes.im.base.XKBusinessMessageFactory;
import com.raizlabs.android.dbflow.converter.TypeConverter;

public class XKMessageBusinessConverter extends TypeConverter<String, XKBusinessMessage> {


    @Override
    public String getDBValue(XKBusinessMessage model) {

        return model == null ? null : GsonInstance.getGson().toJson(model);
    }

    @Override
    public XKBusinessMessage getModelValue(String data) {
        return data == null ? null :
                XKBusinessMessageFactory.getInstance().getBusinessMessage(data);
    }
}
