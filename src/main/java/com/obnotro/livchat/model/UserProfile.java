/*
 * Two factories fill a profile. convert reads a stored User's metadata strings, parsing the gender
 * as a number, the birthday as yyyy-MM-dd text and the albums as a JSON array text.
 * convertAnchorInfo copies an anchor's vCard. reverseCurrentUer writes the same metadata keys back
 * into a new User, so convert can read its output again. writeToParcel and CREATOR pass a profile
 * between screens by writing and reading the fields in one fixed order. Setting the name, birthday
 * or about notifies data binding; the other setters do not.
 */
package com.obnotro.livchat.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import co.weldania.core.dao.User;
import co.weldania.core.types.AnchorVideoInfo;

import com.obnotro.livchat.protocol.nano.VCProto;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * A user's profile as the screens show and edit it, made from a stored chat user or from an
 * anchor's vCard. The stored user keeps the vCard fields in its metadata under the vCard's names.
 */
public final class UserProfile extends androidx.databinding.BaseObservable implements Parcelable {
    /**
     * The user's id; reverseCurrentUer makes it the entity id of the User it builds.
     */
    public String jid;
    public String name;
    public String avatarUrl;
    public String countryCode;
    public Birthday birthday;
    /**
     * 0 when the stored user has no gender in its metadata.
     */
    public int gender;
    public String about;
    public String welcome;
    public String talent;
    public String language;
    /**
     * Never null once constructed: the factories and the parcel reader fill this list rather than
     * replacing it.
     */
    public List<String> albums = new ArrayList<>();
    /** An anchor's first public video: cover, video url and checksum, price unknown (-1). */
    public AnchorVideoInfo video;

    public UserProfile() {
    }

    /**
     * Gives null for a null user, so callers must check the result.
     */
    public static UserProfile convert(User user) {
        if (user == null) {
            return null;
        }
        UserProfile profile = new UserProfile();
        profile.jid = user.getEntityID();
        profile.name = user.getName();
        profile.avatarUrl = user.getAvatarURL();
        profile.countryCode = user.metaStringForKey("countryCode");
        // A missing or malformed date gives a null birthday, not an error.
        profile.birthday = Birthday.parseFormatedString(user.metaStringForKey("dateOfBirth"));
        String gender = user.metaStringForKey("gender");
        // An empty or missing value gives 0. Any other value must be decimal text, because
        // Integer.parseInt throws NumberFormatException otherwise; e.g. "2" gives 2.
        profile.gender = TextUtils.isEmpty(gender) ? 0 : Integer.parseInt(gender);
        profile.about = user.metaStringForKey("about");
        profile.welcome = user.metaStringForKey("welcome");
        profile.talent = user.metaStringForKey("talent");
        profile.language = user.metaStringForKey("language");
        String albums = user.metaStringForKey("albums");
        // The albums are stored as JSON array text, e.g. ["a.jpg","b.jpg"], which gives two
        // entries. If the text is not a valid array, the exception is printed and the albums stay
        // empty.
        if (!TextUtils.isEmpty(albums)) {
            try {
                JSONArray array = new JSONArray(albums);
                for (int i = 0; i < array.length(); i++) {
                    profile.albums.add(array.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return profile;
    }

    /**
     * Gives null for null input. The vCard path never sets language, so it stays null on profiles
     * made here.
     */
    public static UserProfile convertAnchorInfo(VCProto.AnchorInfo anchorInfo) {
        if (anchorInfo == null) {
            return null;
        }
        UserProfile profile = new UserProfile();
        profile.jid = anchorInfo.jid;
        VCProto.VCard vcard = anchorInfo.vcard;
        // Without a vCard, only the jid is set and every other field keeps its default.
        if (vcard != null) {
            profile.name = vcard.nickName;
            profile.avatarUrl = vcard.avatarUrl;
            profile.countryCode = vcard.countryCode;
            profile.birthday = Birthday.parseFormatedString(vcard.dateOfBirth);
            profile.gender = vcard.gender;
            profile.about = vcard.about;
            profile.welcome = vcard.welcome;
            profile.talent = vcard.talent;
            if (vcard.albums != null) {
                profile.albums.addAll(Arrays.asList(vcard.albums));
            }
            // Only the first public video is kept; any later ones are ignored.
            if (vcard.publicVideos != null && vcard.publicVideos.length > 0) {
                VCProto.VideoInfo info = vcard.publicVideos[0];
                profile.video = new AnchorVideoInfo(-1, info.thumbnailUrl, info.videoUrl, info.checkSum);
            }
        }
        return profile;
    }

    /** The stored user this profile describes, with the profile's values written back. */
    public User reverseCurrentUer() {
        // The result is a new User holding only the fields set below, not the stored object
        // itself.
        User user = new User();
        user.setEntityID(jid);
        user.setName(name);
        user.setAvatarURL(avatarUrl);
        user.setMetaString("countryCode", countryCode);
        // A null birthday is written as null metadata, which convert reads back as a null
        // birthday.
        user.setMetaString("dateOfBirth", birthday == null ? null : birthday.toFormatedString());
        // The gender is always written as a number, 0 included, so convert's parseInt can read it
        // back.
        user.setMetaString("gender", String.valueOf(gender));
        user.setMetaString("about", about);
        user.setMetaString("welcome", welcome);
        user.setMetaString("talent", talent);
        user.setMetaString("language", language);
        // An empty album list is written as "[]". convert parses that to no entries, so the round
        // trip keeps the list empty.
        user.setMetaString("albums", new JSONArray(albums).toString());
        return user;
    }

    public String getJId() {
        return jid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        // 42 is the name field the edit screen's binding listens to.
        notifyPropertyChanged(42);
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public Birthday getBirthday() {
        return birthday;
    }

    public void setBirthday(Birthday birthday) {
        this.birthday = birthday;
        // 4 is the birthday field the edit screen's binding listens to.
        notifyPropertyChanged(4);
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
        // 1 is the about field the profile page's binding listens to.
        notifyPropertyChanged(1);
    }

    public String getWelcome() {
        return welcome;
    }

    public void setWelcome(String welcome) {
        this.welcome = welcome;
    }

    public String getTalent() {
        return talent;
    }

    public void setTalent(String talent) {
        this.talent = talent;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Returns the profile's own list, so adding to it or removing from it changes the profile.
     */
    public List<String> getAlbums() {
        return albums;
    }

    public AnchorVideoInfo getVideo() {
        return video;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match createFromParcel exactly; a field added or moved here must be
        // read at the same point there.
        dest.writeString(jid);
        dest.writeString(name);
        dest.writeString(avatarUrl);
        dest.writeString(countryCode);
        // The birthday travels as its yyyy-MM-dd text; null stays null and parses back to null.
        dest.writeString(birthday == null ? null : birthday.toFormatedString());
        dest.writeInt(gender);
        dest.writeString(about);
        dest.writeString(welcome);
        dest.writeString(talent);
        dest.writeString(language);
        dest.writeStringList(albums);
        // A null video is written as null and read back as null.
        dest.writeParcelable(video, flags);
    }

    public static final Creator<UserProfile> CREATOR = new Creator<UserProfile>() {
        @Override
        public UserProfile createFromParcel(Parcel in) {
            UserProfile profile = new UserProfile();
            profile.jid = in.readString();
            profile.name = in.readString();
            profile.avatarUrl = in.readString();
            profile.countryCode = in.readString();
            profile.birthday = Birthday.parseFormatedString(in.readString());
            profile.gender = in.readInt();
            profile.about = in.readString();
            profile.welcome = in.readString();
            profile.talent = in.readString();
            profile.language = in.readString();
            // Fills the list the new profile already owns instead of making a new one.
            in.readStringList(profile.albums);
            // AnchorVideoInfo's class loader is passed so that the parcel can find that class's
            // CREATOR when it reads the video.
            profile.video = in.readParcelable(AnchorVideoInfo.class.getClassLoader());
            return profile;
        }

        @Override
        public UserProfile[] newArray(int size) {
            return new UserProfile[size];
        }
    };

    /** A date of birth; its text form is "yyyy-MM-dd". */
    public static final class Birthday {
        public final int year;
        public final int month;
        public final int day;

        public Birthday(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        /** Null for empty or malformed text. */
        public static Birthday parseFormatedString(String text) {
            if (TextUtils.isEmpty(text)) {
                return null;
            }
            // The text is trimmed and must split on "-" into exactly three numbers: "1990-05-07"
            // gives 1990, 5, 7; "1990/05/07" is one part and gives null. The values are not
            // range-checked, so "2000-13-40" gives month 13 and day 40.
            String[] parts = text.trim().split("-");
            if (parts.length != 3) {
                return null;
            }
            try {
                return new Birthday(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
            } catch (NumberFormatException e) {
                return null;
            }
        }

        public String toFormatedString() {
            // Pads with zeros, e.g. Birthday(1990, 5, 7) gives "1990-05-07". Locale.US keeps the
            // digits ASCII on any device, which parseFormatedString needs.
            return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
        }
    }
}
