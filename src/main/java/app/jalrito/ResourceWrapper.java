package app.jalrito;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.match.cover.CoverListener;

import java.util.Objects;

import api.ApiResult;
import api.ApiResultStatus;
import app.functional.JsonConsumer;
import app.match.api.MatchAnchorListLoader;
import app.match.api.MatchAnchorListResult;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import payment.PaymentResultDialog;

/**
 * One class serves several callback roles. target holds the object each role works on, and its
 * type depends on the role: variant 0 the DiscoverFragment behind a card cover, 2 the
 * MatchAnchorListLoader a match list is posted to, 3 the PaymentResultDialog a polling countdown
 * updates. Calling a method meant for another role fails with ClassCastException on target.
 */
public class ResourceWrapper implements CoverListener, JsonConsumer, Observer<Object> {
    public final int variant;

    public Object target;

    public ResourceWrapper(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
        MatchAnchorListResult matchAnchorListResult = (MatchAnchorListResult) obj;
        Objects.toString(matchAnchorListResult);
        // Status -1 is an error even when anchors are present. Any other status still fails when
        // the list is null or empty, and that message includes the status.
        if (matchAnchorListResult.status == -1) {
            ((MatchAnchorListLoader) this.target).postResult(ApiResult.error("server status is " + String.valueOf(matchAnchorListResult.status), null));
        } else if (matchAnchorListResult.anchors == null || matchAnchorListResult.anchors.size() <= 0) {
            ((MatchAnchorListLoader) this.target).postResult(ApiResult.error("data is null, server status is " + String.valueOf(matchAnchorListResult.status), null));
        } else {
            ((MatchAnchorListLoader) this.target).postResult(new ApiResult(ApiResultStatus.SUCCESS, matchAnchorListResult.anchors, null));
        }
    }

    @Override
    public void onComplete() {
        ((PaymentResultDialog) this.target).showProcessing();
    }

    @Override
    public void onError(Throwable th) {
    }

    @Override
    public void onNext(Object obj) {
        // Shows one second less than the value received; for example, 5 is shown as "(4s)".
        Long l = (Long) obj;
        ((PaymentResultDialog) this.target).binding.secondaryButton.setText(((PaymentResultDialog) this.target).getString(R.string.refresh_purchase_status) + " (" + (l.longValue() - 1) + "s)");
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        ((PaymentResultDialog) this.target).pollingDisposable = disposable;
    }
}
