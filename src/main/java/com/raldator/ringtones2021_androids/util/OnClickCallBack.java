/*
 * The two outcomes of DialogUtil.setPermission: confirm and reject.
 */
package com.raldator.ringtones2021_androids.util;

public interface OnClickCallBack {
    void OnConfirm();

    void OnRejection();
}
