package com.caltetra.ksf;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import com.caltetra.ksf.Models.DetailArticle;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The article list handed to the article pager survives the trip through an Intent's parcel. */
@RunWith(RobolectricTestRunner.class)
public class ArticleHandOverTest {
    @Test
    public void articlesKeepUuidAndShareUrlThroughAParcel() {
        ArrayList<DetailArticle> list = new ArrayList<>();
        list.add(new DetailArticle("a1", "https://www.news-site.example/a1"));
        list.add(new DetailArticle("a2", null));
        Intent intent = new Intent().putParcelableArrayListExtra("articles", list);

        Parcel parcel = Parcel.obtain();
        intent.getExtras().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle back = Bundle.CREATOR.createFromParcel(parcel);
        back.setClassLoader(DetailArticle.class.getClassLoader());
        ArrayList<DetailArticle> read = back.getParcelableArrayList("articles");

        assertEquals("a1", read.get(0).getUuid());
        assertEquals("https://www.news-site.example/a1", read.get(0).getShareUrl());
        assertEquals("a2", read.get(1).getUuid());
        assertEquals(null, read.get(1).getShareUrl());
    }
}
