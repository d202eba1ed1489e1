/*
 * Builds helpdesk visitor info from stored preferences: the plain nickname, the phone number, and
 * a display nickname suffixed with a user-type label.
 */
package com.daltator.study.treasure.module.easeMob.helper;

import android.content.Context;

import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.VisitorInfo;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.utils.SPUtils;

public class EaseMessageHelper {

    public static VisitorInfo buildVisitorInfo(Context context) {
        VisitorInfo visitorInfo = ContentFactory.createVisitorInfo(null);

        String nickName = (String) SPUtils.get(context, "user_nick_name", "");
        String phoneNo = (String) SPUtils.get(context, "user_phone", "");
        int postion = (Integer) SPUtils.get(context, "user_type", Integer.valueOf(1));
        String[] userType = context.getResources().getStringArray(R.array.user_type_list);
        // user_type is treated as 1-based. With the default of 1 and nickname Tom, customerNick is
        // Tom- followed by the first array entry; a value above the array length also falls back
        // to the first entry.
        String customerNick = nickName + "-" + userType[postion <= userType.length ? postion - 1 : 0];

        visitorInfo.nickName(customerNick)
                .name(nickName)
                .phone(phoneNo);
        return visitorInfo;
    }
}
