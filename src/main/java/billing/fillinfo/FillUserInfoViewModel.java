/*
 * Holds the state of the fill-user-info page and builds the URL the page is loaded from.
 * buildPageUrl joins the configured base URL with a fixed query of platform, account, locale,
 * country, package, version, SKU, channel and mandatory flag. The JavaScript bridge writes
 * mandatory and pendingUrl on the UI thread, and PaymentHistoryCallback posts a token or an empty
 * string to resultLiveData.
 */
package billing.fillinfo;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.account.AccountManager;

import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.LocaleManager;

public class FillUserInfoViewModel extends ViewModel {
    public Bundle bundle;

    public String channelName;

    public String channelType;

    public boolean mandatory;

    public String pendingUrl;

    public VCProto.FillUserInfoPageConfig pageConfig;

    public String sku;

    public final MutableLiveData resultLiveData = new MutableLiveData();

    public final String buildPageUrl() {
        VCProto.FillUserInfoPageConfig config = this.pageConfig;
        // No config or an empty base URL means there is nothing to load, so null comes back.
        if (config == null || android.text.TextUtils.isEmpty(config.url)) {
            return null;
        }
        String url = this.pageConfig.url;
        String skuParam = this.sku;
        String channelNameParam = this.channelName;
        String channelTypeParam = this.channelType;
        // With base U the result reads U?plat=android&jid=<jid>&lang=<language>&... up to
        // &isMandatory=true or false, so U must not carry a query of its own.
        StringBuilder builder = new StringBuilder(url).append("?plat=android&jid=");
        builder.append(AccountManager.getCurrentJid());
        builder.append("&lang=");
        builder.append(LocaleManager.getInstance().getAppLocale().getLanguage());
        builder.append("&country=");
        builder.append(DeviceUtils.getCountryCode());
        builder.append("&packageName=");
        builder.append("com.obnotro.livchat");
        builder.append("&versionCode=");
        builder.append("19");
        builder.append("&sku=");
        // Values go in without URL encoding, and StringBuilder turns a null sku, channelName or
        // channelType into the text null.
        builder.append(skuParam);
        builder.append("&channelName=");
        builder.append(channelNameParam);
        builder.append("&channelType=");
        builder.append(channelTypeParam);
        builder.append("&isMandatory=");
        VCProto.FillUserInfoPageConfig currentConfig = this.pageConfig;
        builder.append(currentConfig != null && currentConfig.isMandatory);
        return builder.toString();
    }
}
