/*
 * Supplies three fixed intro pages to a ViewPager, inflating a fresh page layout for each position
 * instead of recycling views. instantiateItem adds the page root to the container and returns that
 * same view as the page key. That is why isViewFromObject compares the view to the key by equality
 * and destroyItem casts the key back to View to remove it.
 */
package com.brarenex.app.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import coil.load
import com.brarenex.app.R
import com.brarenex.app.databinding.ItemIntroBinding

class IntroPagerAdapter(private val isEnglishLanguage: Boolean) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // attachToRoot is false because the root is added to the container explicitly further
        // down.
        val binding = ItemIntroBinding.inflate(LayoutInflater.from(container.context), container, false)
        // The page is rotated by 180 degrees unless the language is English, where it stays
        // upright.
        binding.root.rotation = if (isEnglishLanguage) 0f else 180f
        // Each position picks an image, title and description; these three branches must stay in
        // step with getCount.
        when (position) {
            0 -> {
                binding.imgPhoto.load(R.drawable.img_splash_privacy)
                binding.txtTitle.setText(R.string.title_splash_slide_privacy)
                binding.txtDesc.setText(R.string.splash_slide_desc_privacy)
            }
            1 -> {
                binding.imgPhoto.load(R.drawable.img_splash_warranty)
                binding.txtTitle.setText(R.string.title_splash_slide_warranty)
                binding.txtDesc.setText(R.string.splash_slide_desc_warranty)
            }
            2 -> {
                binding.imgPhoto.load(R.drawable.img_splash_high_speed)
                binding.txtTitle.setText(R.string.title_splash_slide_high_speed)
                binding.txtDesc.setText(R.string.splash_slide_desc_high_speed)
            }
        }
        container.addView(binding.root)
        return binding.root
    }

    override fun getCount(): Int = 3

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
