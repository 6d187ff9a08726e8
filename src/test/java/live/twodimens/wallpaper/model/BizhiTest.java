/*
 * Checks Bizhi's Parcelable round trip and the fixed category list from getlist. The first test
 * fills every field, writes it into a Parcel rewound to position 0, and reads it back. Every field
 * returns except time, which comes back null, and a category entry without an lljl value reads
 * back with lljl null. The second test expects four titled categories with https image URLs, and a
 * separate list from each call.
 */
package live.twodimens.wallpaper.model;

import static org.junit.Assert.*;

import android.os.Parcel;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BizhiTest {
    @Test
    public void parcelRoundTripKeepsEveryWrittenFieldButTime() {
        Bizhi b = new Bizhi("title", "big");
        b.id = 7; b.type1 = "t1"; b.type2 = "t2"; b.smallpicture = "small"; b.tags = "tags";
        b.dynamic = 1; b.like = 2; b.islike = 3; b.collection = 4; b.iscollection = 5;
        b.downloadnum = 6; b.isdownload = 8; b.isset = 9; b.lljl = 1234567890123L; b.time = "now";
        Parcel p = Parcel.obtain();
        b.writeToParcel(p, 0);
        // Reading starts at the current position, which is at the end of the written data until it
        // is rewound.
        p.setDataPosition(0);
        Bizhi r = Bizhi.CREATOR.createFromParcel(p);
        p.recycle();
        assertEquals(7, r.id);
        assertEquals("t1", r.type1);
        assertEquals("t2", r.type2);
        assertEquals("title", r.title);
        assertEquals("small", r.smallpicture);
        assertEquals("big", r.bigpicture);
        assertEquals("tags", r.tags);
        assertArrayEquals(new int[]{1, 2, 3, 4, 5, 6, 8, 9},
                new int[]{r.dynamic, r.like, r.islike, r.collection, r.iscollection, r.downloadnum, r.isdownload, r.isset});
        // lljl is a boxed Long here, so it is compared as Long and can come back null.
        assertEquals(Long.valueOf(1234567890123L), r.lljl);
        assertNull(r.time);

        // a fixed category entry has no browse time; it stays unset
        Parcel q = Parcel.obtain();
        Bizhi.getlist().get(0).writeToParcel(q, 0);
        q.setDataPosition(0);
        r = Bizhi.CREATOR.createFromParcel(q);
        q.recycle();
        assertEquals("明星", r.title);
        assertNull(r.lljl);
    }

    @Test
    public void getlistGivesTheFourCategoriesInAFreshList() {
        List<Bizhi> list = Bizhi.getlist();
        String[] titles = {"明星", "动物", "小清新", "微信状态"};
        assertEquals(4, list.size());
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], list.get(i).title);
            assertTrue(list.get(i).bigpicture.startsWith("https://"));
        }
        // Clearing the returned list must leave the next call's list at four entries.
        list.clear();
        assertEquals(4, Bizhi.getlist().size());
    }
}
