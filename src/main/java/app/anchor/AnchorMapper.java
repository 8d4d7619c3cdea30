/*
 * Builds an AnchorUser from a protocol VCard. The entity ID is always set from the JID, and each
 * vCard field is copied only when it carries a value, so absent fields keep AnchorUser's defaults.
 * A null vCard yields a user with just the entity ID. Albums go through AnchorUser.setAlbums,
 * which stores them as a JSON array string in the user's meta map, and public videos become a list
 * of AnchorVideoInfo objects.
 */
package app.anchor;

import android.text.TextUtils;

import co.weldania.core.types.AnchorVideoInfo;

import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class AnchorMapper
{
    public static AnchorUser toAnchorUser(VCProto.VCard vCard, String jId)
    {
        AnchorUser anchorUser = new AnchorUser();
        anchorUser.setEntityID(jId);
        if (vCard != null)
        {
            if (!TextUtils.isEmpty(vCard.avatarUrl))
            {
                anchorUser.setAvatarURL(vCard.avatarUrl);
            }
            if (!TextUtils.isEmpty(vCard.nickName))
            {
                anchorUser.setName(vCard.nickName);
            }
            // Gender is copied only when positive; zero or negative values leave the default
            // untouched.
            if (vCard.gender > 0)
            {
                anchorUser.setGender(vCard.gender);
            }

            if (!TextUtils.isEmpty(vCard.dateOfBirth))
            {
                anchorUser.setDateOfBirth(vCard.dateOfBirth);
            }
            if (!TextUtils.isEmpty(vCard.countryCode))
            {
                anchorUser.setCountryCode(vCard.countryCode);
            }

            if (!TextUtils.isEmpty(vCard.about))
            {
                anchorUser.setAboutMe(vCard.about);
            }

            if (!TextUtils.isEmpty(vCard.talent))
            {
                anchorUser.setTalent(vCard.talent);
            }

            if (!TextUtils.isEmpty(vCard.welcome))
            {
                anchorUser.setWelCome(vCard.welcome);
            }

            // An empty albums array is treated like null, so no albums entry is written to the
            // meta map.
            if (vCard.albums != null && vCard.albums.length > 0)
            {
                // Arrays.asList wraps the array rather than copying it, and setAlbums serializes
                // it straight away.
                anchorUser.setAlbums(Arrays.asList(vCard.albums));
            }

            if (vCard.publicVideos != null && vCard.publicVideos.length > 0)
            {
                List<AnchorVideoInfo> videoList = new ArrayList<>();
                for (VCProto.VideoInfo videoInfo : vCard.publicVideos)
                {
                    // Null entries are skipped, so the list can be shorter than publicVideos; if
                    // every entry is null, setVideos still receives an empty list.
                    if (videoInfo != null)
                    {
                        AnchorVideoInfo anchorVideoInfo = new AnchorVideoInfo();
                        anchorVideoInfo.d = -1;
                        anchorVideoInfo.e = false;
                        anchorVideoInfo.a = videoInfo.thumbnailUrl;
                        anchorVideoInfo.b = videoInfo.videoUrl;
                        anchorVideoInfo.c = videoInfo.checkSum;
                        videoList.add(anchorVideoInfo);
                    }
                }

                anchorUser.setVideos(videoList);
            }
        }
        return anchorUser;
    }

}
