/*
 * Lets the Album picker load images with Glide: both load methods end in the same Glide call, the
 * AlbumFile one passing the file's path as the url, with a cross-fade when the image appears.
 */
package com.elrazo.hz.hm.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

/**
 * Album 的图片加载，用 Glide
 */
public class MediaLoader implements AlbumLoader {

    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        load(imageView, albumFile.getPath());
    }

    @Override
    public void load(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).crossFade().into(imageView);
    }
}
