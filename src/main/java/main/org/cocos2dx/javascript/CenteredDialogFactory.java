/*
 * Builds a dialog from a layout resource, makes it non-cancelable, sizes it to a fraction of the
 * screen width with the height wrapping its content, and shows it before returning it. The
 * inflated view is kept in a field that each call overwrites, so the factory remembers only the
 * latest dialog's view.
 */
package main.org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;

import com.ajian.hyy.R;

/**
 * 对话框工厂
 *
 */
public class CenteredDialogFactory {
    private View dialogView;


    public Dialog createDialog(Activity activity, int viewId, double width) {
        final Dialog dialog = new Dialog(activity, R.style.CustomDialog);//使用style样式
        dialogView = View.inflate(activity, viewId, null);//获取view
        dialog.setContentView(dialogView);//引入view
        dialog.setCancelable(false);

        Window dialogWindow = dialog.getWindow();
        dialog.getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);//设置对话框内容的重力方向
        //设置Dialog位置
        WindowManager.LayoutParams llp = dialog.getWindow().getAttributes();
        // This replaces the TOP|RIGHT gravity set just above, because both write the same window
        // attribute, so the dialog ends up centered.
        llp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(llp);

        //按屏幕宽度的比例设置dialog宽度，高度自适应内容
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // The width argument is a fraction of the display width. For example, 0.85 on a 1080-pixel
        // display gives 918 pixels, truncated by the int cast.
        layoutParams.width = (int) (defaultDisplay.getWidth() * width);
        layoutParams.height = LayoutParams.WRAP_CONTENT;

        dialogWindow.setLayout(layoutParams.width, layoutParams.height);
        dialog.show();
        return dialog;
    }

}
