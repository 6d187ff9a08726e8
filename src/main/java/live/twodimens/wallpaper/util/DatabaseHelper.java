/*
 * Runs read-only searches against comic.db, a SQLite file shipped in the app's assets. Each finder
 * opens the database through openDatabase, which copies the asset into the app's database
 * directory on first use. The finder binds the search term as a query argument, maps every row
 * into a DataModel or Bizhi, then closes the cursor and the database, so every call pays for a
 * fresh open.
 */
package live.twodimens.wallpaper.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import live.twodimens.wallpaper.App;
import live.twodimens.wallpaper.model.Bizhi;
import live.twodimens.wallpaper.model.DataModel;

public class DatabaseHelper {
    /**
     * Matches key anywhere in tags: for example, key "cat" becomes the pattern "%cat%". Any % or _
     * inside key acts as a wildcard, and an empty key matches every row whose tags are not null.
     */
    public static List<DataModel> findStaticModelsByTags(String key) {

        String sql = "select * from staticmodel where tags like ?";
        SQLiteDatabase db = new DatabaseHelper().openDatabase(App.getInstance());
        Cursor cursor = db.rawQuery(
                sql, new String[]{"%" + key + "%"});
        List<DataModel> list = new ArrayList<>();
        // moveToFirst is false for an empty result, so an empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                DataModel model = new DataModel();

                // Columns are renamed on the way in: smallpicture becomes img, bigpicture becomes
                // content, tags becomes miaoshu and type2 becomes type.
                model.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                model.setImg(cursor.getString(cursor.getColumnIndex("smallpicture")));
                model.setContent(cursor.getString(cursor.getColumnIndex("bigpicture")));
                model.setMiaoshu(cursor.getString(cursor.getColumnIndex("tags")));
                model.setType(cursor.getString(cursor.getColumnIndex("type2")));
                list.add(model);
            } while (cursor.moveToNext());
        }
        // The cursor is closed before the database it reads from.
        cursor.close();
        db.close();
        return list;
    }

    public static List<Bizhi> findBizhiByType(String type) {

        // Exact match on type2, capped at 60 rows with no ORDER BY, so SQLite decides which 60
        // rows come back.
        String sql = "select * from bizhi where type2=? limit 60";
        SQLiteDatabase db = new DatabaseHelper().openDatabase(App.getInstance());
        Cursor cursor = db.rawQuery(
                sql, new String[]{type});
        List<Bizhi> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                Bizhi model = new Bizhi();

                model.title = cursor.getString(cursor.getColumnIndex("title"));
                model.type2 = cursor.getString(cursor.getColumnIndex("type2"));
                model.bigpicture = cursor.getString(cursor.getColumnIndex("bigpicture"));
                model.tags = cursor.getString(cursor.getColumnIndex("tags"));
                model.smallpicture = cursor.getString(cursor.getColumnIndex("smallpicture"));
                list.add(model);
            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        db.close();

        return list;
    }

    public static List<Bizhi> findBizhiByTags(String key) {

        // Substring match on tags, also capped at 60 rows.
        String sql = "select * from bizhi where tags like ? limit 60";
        SQLiteDatabase db = new DatabaseHelper().openDatabase(App.getInstance());
        Cursor cursor = db.rawQuery(
                sql, new String[]{"%" + key + "%"});
        List<Bizhi> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                Bizhi model = new Bizhi();

                model.title = cursor.getString(cursor.getColumnIndex("title"));
                model.type2 = cursor.getString(cursor.getColumnIndex("type2"));
                model.bigpicture = cursor.getString(cursor.getColumnIndex("bigpicture"));
                model.tags = cursor.getString(cursor.getColumnIndex("tags"));
                model.smallpicture = cursor.getString(cursor.getColumnIndex("smallpicture"));
                list.add(model);
            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        db.close();

        return list;
    }

    public static List<DataModel> findMemesByTitle(String key) {


        // Substring match on title with no row limit, filling only title, img and type.
        String sql = "select * from mememodel where title like ?";
        SQLiteDatabase db = new DatabaseHelper().openDatabase(App.getInstance());
        Cursor cursor = db.rawQuery(
                sql, new String[]{"%" + key + "%"});
        List<DataModel> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel model = new DataModel();

                model.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                model.setImg(cursor.getString(cursor.getColumnIndex("img")));
                model.setType(cursor.getString(cursor.getColumnIndex("type")));
                list.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    public android.database.sqlite.SQLiteDatabase openDatabase(Context context) {
        // The target is comic.db inside the directory the platform uses for app databases.
        String pathStr = context.getDatabasePath("comic.db").getParent();
        String pathstr2 = pathStr + "/comic.db";
        File file = new File(pathstr2);
        //判断数据库数据文件是否存在
        if (file.exists()) {
            Log.i("test", "存在数据库");
            File dbFile = new File(pathstr2);
            return android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        } else {
            //不存在数据库文件，则在assets下添加了数据库文件，在下面进行输入流写入。
            //判断输入文件夹是否存在，没有就创建文件夹
            File pathFile = new File(pathStr);
            Log.i("test", "pathStr=" + pathFile);
            // mkdir also returns false when the directory already exists, which is only logged,
            // and the copy goes ahead.
            if (!pathFile.mkdir()) {
                Log.i("test", "创建失败");
            } else {
                Log.i("test", "创建成功");
            }
            try {
                //打开一个assets资源的输入流
                InputStream is = context.getAssets().open("comic.db");
                Log.i("test", is + "");
                FileOutputStream fos = new FileOutputStream(file);
                int count = 0;
                //定义buffer输出流字节
                byte[] buffer = new byte[1024];
                //从输入流将数据写入数据库文件。
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer,
                            0, count);
                }
                fos.flush();
                fos.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                // On an I/O failure the caller receives null.
                return null;
            }
            //再去读一遍，这次文件存在了
            return openDatabase(context);
        }
    }
}
