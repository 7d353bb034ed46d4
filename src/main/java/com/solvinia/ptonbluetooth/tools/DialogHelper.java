package com.solvinia.ptonbluetooth.tools;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvinia.ptonbluetooth.R;

public class DialogHelper {

    private static ProgressDialog progressDialog;

    //显示正在加载的对话框
    public static void showProgressDialog(Context ctx, String title, String content){
        // Only one dialog is tracked. A second call replaces the reference, so hideProgressDialog
        // dismisses only the latest dialog.
        progressDialog = ProgressDialog.show(ctx, title, content, true, false);
        progressDialog.show();
    }

    //隐藏正在加载的对话框
    public static void hideProgressDialog(){
        // The reference is cleared only when the dialog is still showing.
        if(null != progressDialog && progressDialog.isShowing()){
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public static void showToast(Context context, String msg){
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    //Toast通用方法
    public static void showToastObvious(Context context, String msg){
        // The default toast view, where there is one, is a LinearLayout whose first child is the
        // message TextView. Text toasts of apps targeting API 30 or later have none, and show plain.
        Toast toast = Toast.makeText(context,msg, Toast.LENGTH_LONG);
        LinearLayout linearLayout = (LinearLayout) toast.getView();
        if (linearLayout != null) {
            TextView messageTextView = (TextView) linearLayout.getChildAt(0);
            messageTextView.setTextSize(25);
            messageTextView.setTextColor(messageTextView.getResources().getColor(R.color.red));
        }
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 100);
        toast.show();
    }

}
