package live.twodimens.wallpaper.util;

import static org.junit.Assert.*;

import android.database.sqlite.SQLiteDatabase;
import java.io.File;
import java.util.List;
import live.twodimens.wallpaper.App;
import live.twodimens.wallpaper.model.Bizhi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    private static void assertRows(List<Bizhi> list, String type) {
        // comic.db holds 70 rows per type; the queries stop at 60.
        assertEquals(60, list.size());
        for (Bizhi b : list) {
            assertEquals(type, b.type2);
            assertEquals(type, b.tags);
            assertTrue(b.title, b.title.startsWith(type + "壁纸"));
            assertTrue(b.smallpicture, b.smallpicture.startsWith("file:///android_asset/pic/s"));
            assertTrue(b.bigpicture, b.bigpicture.startsWith("file:///android_asset/pic/b"));
        }
    }

    @Test
    public void findBizhiByTypeReadsTheCopiedComicDb() {
        assertRows(DatabaseHelper.findBizhiByType("明星"), "明星");
        assertTrue(App.getInstance().getDatabasePath("comic.db").isFile());
        assertTrue(DatabaseHelper.findBizhiByType("明").isEmpty());
    }

    @Test
    public void queriesCloseTheDatabaseTheyOpen() {
        long open = openComicDbs();
        assertFalse(DatabaseHelper.findStaticModelsByTags("动漫").isEmpty());
        assertFalse(DatabaseHelper.findMemesByTitle("沙雕").isEmpty());
        DatabaseHelper.findBizhiByType("明星");
        DatabaseHelper.findBizhiByTags("清");
        assertEquals(open, openComicDbs());
    }

    private static long openComicDbs() {
        List<SQLiteDatabase> dbs = ReflectionHelpers.callStaticMethod(SQLiteDatabase.class, "getActiveDatabases");
        return dbs.stream().filter(db -> db.isOpen() && db.getPath().endsWith("comic.db")).count();
    }

    @Test
    public void findBizhiByTagsMatchesPartOfTheTags() {
        assertRows(DatabaseHelper.findBizhiByTags("清"), "小清新");
        assertRows(DatabaseHelper.findBizhiByTags("微信状态"), "微信状态");
        assertTrue(DatabaseHelper.findBizhiByTags("不存在").isEmpty());
    }
}
