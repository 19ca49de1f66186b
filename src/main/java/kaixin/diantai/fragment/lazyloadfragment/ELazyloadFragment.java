/*
 * Base fragment that inflates a layout chosen by the subclass, lets the subclass bind views in
 * init, and defers fetching data to lazyLoad, which runs on the first onResume of this instance.
 * onAttach casts the host, so the fragment can only be attached to an EFirstImplementionsActivity.
 */
package kaixin.diantai.fragment.lazyloadfragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import kaixin.diantai.EFirstImplementionsActivity;

/**
 * 懒加载：页面第一次显示（onResume）时才加载数据
 */
public abstract class ELazyloadFragment extends Fragment {
    protected View rootView;
    protected EFirstImplementionsActivity mActivity;
    /**
     * Set before lazyLoad runs, so later resumes skip it. It is an instance field and is not
     * saved, so a recreated fragment loads again.
     */
    private boolean isLoaded = false;

    public abstract int setContentView();

    public abstract void init();

    public abstract void lazyLoad();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (EFirstImplementionsActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(setContentView(), container, false);
        init();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isLoaded) {
            isLoaded = true;
            lazyLoad();
        }
    }
}
