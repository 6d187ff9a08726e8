#!/usr/bin/env python3
"""Writes src/main/assets/comic.db (the database util/DatabaseHelper copies and queries) and the
placeholder pictures its rows point at, src/main/assets/pic/*.png (the app ships them; no network).

Rows per tag/title word are the slices the screens take:
  staticmodel tags: 动漫 250, 游戏 250, 美女 100, 女明星 100, 风景 100
  mememodel titles: 沙雕 100, 恶搞 100, 美女 100, 微信 50, 斗图 50
  bizhi type2: 明星, 动物, 小清新, 微信状态 (Bizhi.getlist's categories), 70 each
Run from anywhere: python3 scripts/make_comic_db.py (same output every run).
"""
import os
import sqlite3
import struct
import zlib

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "assets")
PIC = "file:///android_asset/pic/"
COLOURS = [(0xE5, 0x73, 0x73), (0x64, 0xB5, 0xF6), (0x81, 0xC7, 0x84), (0xFF, 0xD5, 0x4F)]


def png(path, width, height, rgb):
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))

    raw = b"".join(b"\x00" + bytes(rgb) * width for _ in range(height))
    with open(path, "wb") as f:
        f.write(b"\x89PNG\r\n\x1a\n"
                + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
                + chunk(b"IDAT", zlib.compress(raw, 9))
                + chunk(b"IEND", b""))


def main():
    os.makedirs(os.path.join(ROOT, "pic"), exist_ok=True)
    for n, rgb in enumerate(COLOURS, 1):
        png(os.path.join(ROOT, "pic", "s%d.png" % n), 60, 80, rgb)    # small wallpaper
        png(os.path.join(ROOT, "pic", "b%d.png" % n), 180, 320, rgb)  # big wallpaper
        png(os.path.join(ROOT, "pic", "m%d.png" % n), 64, 64, rgb)    # meme

    db = os.path.join(ROOT, "comic.db")
    if os.path.exists(db):
        os.remove(db)
    con = sqlite3.connect(db)
    con.execute("create table staticmodel (title text, smallpicture text, bigpicture text, tags text, type2 text)")
    con.execute("create table bizhi (title text, smallpicture text, bigpicture text, tags text, type2 text)")
    con.execute("create table mememodel (title text, img text, type text)")

    for tag, count in [("动漫", 250), ("游戏", 250), ("美女", 100), ("女明星", 100), ("风景", 100)]:
        for i in range(count):
            c = i % len(COLOURS) + 1
            con.execute("insert into staticmodel values (?, ?, ?, ?, ?)",
                        ("%s壁纸%03d" % (tag, i + 1), PIC + "s%d.png" % c, PIC + "b%d.png" % c, tag, tag))
    for type2 in ["明星", "动物", "小清新", "微信状态"]:
        for i in range(70):
            c = i % len(COLOURS) + 1
            con.execute("insert into bizhi values (?, ?, ?, ?, ?)",
                        ("%s壁纸%03d" % (type2, i + 1), PIC + "s%d.png" % c, PIC + "b%d.png" % c, type2, type2))
    for word, count in [("沙雕", 100), ("恶搞", 100), ("美女", 100), ("微信", 50), ("斗图", 50)]:
        for i in range(count):
            c = i % len(COLOURS) + 1
            con.execute("insert into mememodel values (?, ?, ?)",
                        ("%s表情%03d" % (word, i + 1), PIC + "m%d.png" % c, word))
    con.commit()
    con.close()


if __name__ == "__main__":
    main()
