/*
 * Loads SVG or other images from URLs or raw resources into ImageViews with Coil, optionally
 * tinted or circle-cropped. Each call builds its own ImageLoader with an SVG decoder and enqueues
 * one crossfading request that targets the view, so the image arrives asynchronously.
 */
package com.brarenex.app.presentation.extension

import android.graphics.Color
import android.widget.ImageView
import androidx.annotation.RawRes
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

/**
 * Leaves the colour filter alone, so a tint set earlier stays on the view.
 */
fun ImageView.loadSvg(url: String) {
    val imageLoader = ImageLoader.Builder(context)
        .componentRegistry { add(SvgDecoder(context)) }
        .build()
    val request = ImageRequest.Builder(context)
        .data(url)
        .target(this)
        .crossfade(true)
        .build()
    imageLoader.enqueue(request)
}


/**
 * A URL takes precedence over drawableRes; with neither, only the tint is applied and nothing is
 * loaded.
 */
fun ImageView.loadCircleSvg(url: String? = null, @RawRes drawableRes: Int? = null,tintColor:String? = null) {
    // A tint string that Color.parseColor rejects falls back to a fixed colour; a null tint leaves
    // any existing filter unchanged.
    if(tintColor != null){
        try {
            setColorFilter(Color.parseColor(tintColor))
        }catch (th:IllegalArgumentException){
            setColorFilter(Color.parseColor("#d3d3d3"))
        }
    }
    // The circle crop transformation makes the loaded image show as a circle whatever its original
    // shape.
    url?.let { u->
        val imageLoader = ImageLoader.Builder(context)
            .componentRegistry { add(SvgDecoder(context)) }
            .build()
        imageLoader.enqueue(
            ImageRequest.Builder(context)
                .data(u)
                .target(this)
                .crossfade(true)
                .transformations(CircleCropTransformation())
                .build()
        )
    } ?: drawableRes?.let { d->
        val imageLoader = ImageLoader.Builder(context)
            .componentRegistry { add(SvgDecoder(context)) }
            .build()
        imageLoader.enqueue(
            ImageRequest.Builder(context)
                .data(d)
                .target(this)
                .crossfade(true)
                .transformations(CircleCropTransformation())
                .build()
        )

    }
}

/**
 * Same load as the single-argument loadSvg, after the tint rule used by loadCircleSvg.
 */
fun ImageView.loadSvg(url: String,tintColor: String?) {
    if(tintColor != null){
        try {
            setColorFilter(Color.parseColor(tintColor))
        }catch (th:IllegalArgumentException){
            setColorFilter(Color.parseColor("#d3d3d3"))
        }
    }
    val imageLoader = ImageLoader.Builder(context)
        .componentRegistry { add(SvgDecoder(context)) }
        .build()
    val request = ImageRequest.Builder(context)
        .data(url)
        .target(this)
        .crossfade(true)
        .build()
    imageLoader.enqueue(request)
}

fun ImageView.loadSvg(@RawRes imageRes: Int) {
    // Clears any tint left on this view by an earlier tinted load.
    setColorFilter(null)
    val imageLoader = ImageLoader.Builder(context)
        .componentRegistry { add(SvgDecoder(context)) }
        .build()
    val request = ImageRequest.Builder(context)
        .data(imageRes)
        .target(this)
        .crossfade(true)
        .build()
    imageLoader.enqueue(request)
}
