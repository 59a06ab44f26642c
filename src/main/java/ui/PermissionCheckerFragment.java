package ui;

import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.welsara.jsif.comm.ServiceResponseData;

import common.ResponseMessageInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Root fragment: receives the replies of the old request queue (handleMsg / handleErrorMsg) and
 * checks runtime permissions, asking for the missing ones and reporting the user's answer through
 * onPermissionsResult.
 */
public abstract class PermissionCheckerFragment extends Fragment implements ResponseMessageInterface {

    /**
     * True when all permissions are granted. Otherwise the missing ones are requested and the
     * answer arrives in onPermissionsResult with the same request code.
     */
    protected boolean checkPermissions(int requestCode, String... permissions) {
        if (getActivity() == null) {
            return false;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        requestPermissions(missing.toArray(new String[0]), requestCode);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        onPermissionsResult(requestCode, permissions, granted);
    }

    /**
     * Called for every permission answer this fragment receives, including those the host
     * activity forwards to all its fragments.
     */
    protected void onPermissionsResult(int requestCode, String[] permissions, boolean granted) {
    }

    @Override
    public void handleMsg(ServiceResponseData msg) {
    }

    /**
     * Shows the server's message for a failed request.
     */
    @Override
    public void handleErrorMsg(ServiceResponseData msg) {
        if (getActivity() != null && msg != null && !TextUtils.isEmpty(msg.getMessage())) {
            Toast.makeText(getActivity(), msg.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void finallyDo(ServiceResponseData msg) {
    }
}
