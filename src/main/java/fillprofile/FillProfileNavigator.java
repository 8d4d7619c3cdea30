package fillprofile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.mine.edit.UserEditActivity;
import com.obnotro.livchat.protocol.nano.VCProto;

/**
 * Opens the profile editor from the "me" header's edit icon. The editor loads the current user
 * itself, so the personal info the header holds is only needed to know it has loaded.
 */
public final class FillProfileNavigator {

    public static void open(Context context, VCProto.GetManualPersonalInfoV2Response info, String source) {
        Intent intent = new Intent(context, UserEditActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        }
    }

    private FillProfileNavigator() {
    }
}
