/*
 * Groups the settings for three dialog kinds. The two abstract ones pair public text fields with
 * callbacks that each subclass must implement, and the loading one holds only its text.
 */
package com.sdk.interaction.interactionidentity.widgets;

import android.view.View;

/**
 * 各种弹框的内容与回调
 */
public class DialogInfoConfig {

    /** 两个按钮的弹框 */
    public abstract static class TwoBtnDialogInfo {
        public String title;
        public String content;
        public String lBtnTxtRes;
        public String rBtnTxtRes;

        public abstract void onLeftBtnClick();

        public abstract void onRightBtnClick();

        public abstract void onCancell();
    }

    /** 标题、内容与附加视图的弹框 */
    public abstract static class CommonDialogInfo {
        public boolean hasMsg;
        public String title;
        public String content;
        public View extraMsgView;

        public abstract void onCancell();
    }

    /** 加载中弹框 */
    public static class LoadingDialogInfo {
        public String loadingText;
    }
}
