/*
 * Base for the app's fragments: it calls onActive once on the first onResume and again each time
 * the fragment is shown after being hidden, so subclasses can refresh whenever they come into
 * view. It also holds the shared DeviceHelper, the measuring flag and an int parameter that
 * callers may set.
 */
package com.solvinia.ptonbluetooth.fragment;

import android.support.v4.app.Fragment;
import android.util.Log;

import com.solvinia.ptonbluetooth.tools.DeviceHelper;

public class BaseFragment extends Fragment {
    boolean isJian = false;
    /**
     * Cleared on the first onResume so onActive runs there only once; later showings come through
     * onHiddenChanged.
     */
    boolean bFirstShow = true;

    protected DeviceHelper mDeviceHelper = DeviceHelper.getInstance();

    int mExtraParam = 0;

    public BaseFragment(){

    }

    public void startJian(String from){

    }

    public void stopJian(String from){

    }

    public void setExtraParam(int param){
        mExtraParam = param;
    }

    public boolean isJian() {
        return isJian;
    }

    //从不可见到可见
    public void onActive(){
        Log.d("BaseFragment",getClass().getSimpleName()+" onActive");
    }

    @Override
    public void onResume() {
        super.onResume();

        if (bFirstShow){
            bFirstShow = false;
            Log.d("BaseFragment",getClass().getSimpleName()+" FirstShow");
            onActive();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden){
            Log.d("BaseFragment",getClass().getSimpleName()+" show ");
            onActive();
        }
    }
}
