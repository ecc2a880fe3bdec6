package app.ui.listeners;

import com.oblatix.cims.activity.HomePage;
import com.cims.dmp.R;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import app.network.ToastUtils;
import a.a.a.a.c_2;

/**
 * Handles the camera permission result for the home page. The holder gives access to the page.
 */
public class HomePagePermissionListener implements PermissionListener {
    public final HomePageHolder holder;

    public HomePagePermissionListener(HomePageHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        // The drawer is closed before the camera opens.
        HomePage.closeDrawer(this.holder.page);
        HomePage.openCamera(this.holder.page);
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        // On denial only a toast is shown, and the drawer stays as it was.
        ToastUtils.showToast(holder.page, c_2.b(holder.page, R.string.permission_deny));
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
