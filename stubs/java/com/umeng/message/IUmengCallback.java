// Stands in for com.umeng.message.IUmengCallback (Umeng push): the answer to enable/disable.
package com.umeng.message;

public interface IUmengCallback {
    void onSuccess();

    void onFailure(String s, String s1);
}
