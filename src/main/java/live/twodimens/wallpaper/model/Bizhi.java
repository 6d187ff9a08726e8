/*
 * A wallpaper entry that LitePal can persist through its superclass and that Android can pass
 * between components as a Parcelable. The parcel carries every field except time, in one fixed
 * sequence, so writeToParcel and the Parcel constructor must always change together. getlist
 * builds a fixed sample list from titles and preview image URLs alone.
 */
package live.twodimens.wallpaper.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

public class Bizhi extends LitePalSupport implements Parcelable {
    public long id;
    public String type1;
    public String type2;
    public String title;
    public String smallpicture;
    public String bigpicture;
    public int dynamic;
    public String tags;
    public String time;
    public int like;
    /**
     * The is flags start at 0 on any Java-side construction, including the no-argument and
     * two-argument constructors.
     */
    public int islike = 0;
    public int collection;
    public int iscollection = 0;
    public int downloadnum;
    public int isdownload = 0;
    public int isset = 0;
    /**
     * Boxed Long, so it can be null; it is parcelled as a value, so null survives a round trip.
     */
    public Long lljl;//浏览时间记录

    /**
     * Android calls createFromParcel to rebuild an instance through the protected constructor, and
     * newArray to size typed arrays.
     */
    public static final Creator<Bizhi> CREATOR = new Creator<Bizhi>() {
        @Override
        public Bizhi createFromParcel(Parcel in) {
            return new Bizhi(in);
        }

        @Override
        public Bizhi[] newArray(int size) {
            return new Bizhi[size];
        }
    };


    /**
     * Returns 0 because no field carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Order matters here: tags is written before dynamic, unlike the field declarations, and the
     * reader below follows this same order; any mismatch would shift every later value into the
     * wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.type1);
        dest.writeString(this.type2);
        dest.writeString(this.title);
        dest.writeString(this.smallpicture);
        dest.writeString(this.bigpicture);
        dest.writeString(this.tags);
        dest.writeInt(this.dynamic);
        dest.writeInt(this.like);
        dest.writeInt(this.islike);
        dest.writeInt(this.collection);
        dest.writeInt(this.iscollection);
        dest.writeInt(this.downloadnum);
        dest.writeInt(this.isdownload);
        dest.writeInt(this.isset);
        dest.writeValue(this.lljl);
    }


    /**
     * Reads back in exactly the order writeToParcel wrote, so time is not read and stays null.
     */
    protected Bizhi(Parcel in) {
        id = in.readLong();
        type1 = in.readString();
        type2 = in.readString();
        title = in.readString();
        smallpicture = in.readString();
        bigpicture = in.readString();
        tags = in.readString();
        dynamic = in.readInt();
        like = in.readInt();
        islike = in.readInt();
        collection = in.readInt();
        iscollection = in.readInt();
        downloadnum = in.readInt();
        isdownload = in.readInt();
        isset = in.readInt();
        lljl = (Long) in.readValue(Long.class.getClassLoader());

    }

    /**
     * Sets only title and bigpicture; the other strings stay null and the counters zero.
     */
    public Bizhi(String title, String bigpicture) {
        this.title = title;
        this.bigpicture = bigpicture;
    }

    public Bizhi() {
    }

    /**
     * Each call returns a new mutable list of four entries built with the two-argument
     * constructor, so their ids and counters are all zero.
     */
    public static List<Bizhi> getlist() {
        List<Bizhi> list = new ArrayList<>();
        list.add(new Bizhi("明星", "https://mobile-img-baofun.zhhainiao.com/pcwallpaper_ugc_mobile/live/dc389a90399b1ba1e2fff82e0f66638c_preview.jpg"));
        list.add(new Bizhi("动物", "https://mobile-img-baofun.zhhainiao.com/pcwallpaper_ugc_mobile/live/9ea73a229f8734cbb99f41cb117234c5_preview.jpg"));
        list.add(new Bizhi("小清新", "https://mobile-img-baofun.zhhainiao.com/pcwallpaper_ugc_mobile/live/f9ce794731830a7330643585ba19161f_preview.jpg"));
        list.add(new Bizhi("微信状态", "https://mobile-img-baofun.zhhainiao.com/pcwallpaper_ugc_mobile/live/b310821cef6fc4cafbfd2cf8af3dff95_preview.jpg"));
        return list;
    }
}
