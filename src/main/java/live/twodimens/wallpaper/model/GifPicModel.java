/*
 * Writes and reads its two fields in the same order, path then time, so a frame survives being
 * passed through a Parcel.
 */
package live.twodimens.wallpaper.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One GIF frame: the picture's path and the time (ms) it was added. Parcelable, so frame lists
 * travel in Intents.
 */
public class GifPicModel implements Parcelable {
    private String path;
    private long time;

    public GifPicModel(String path, long time) {
        this.path = path;
        this.time = time;
    }

    /**
     * The fields are read in the order writeToParcel wrote them, and changing either side alone
     * would misread the parcel.
     */
    protected GifPicModel(Parcel in) {
        path = in.readString();
        time = in.readLong();
    }

    public String getPath() {
        return path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(time);
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written.
        return 0;
    }

    public static final Creator<GifPicModel> CREATOR = new Creator<GifPicModel>() {
        @Override
        public GifPicModel createFromParcel(Parcel in) {
            return new GifPicModel(in);
        }

        @Override
        public GifPicModel[] newArray(int size) {
            return new GifPicModel[size];
        }
    };
}
