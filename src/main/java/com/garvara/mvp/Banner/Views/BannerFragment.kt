/*
 * Shows the banners held in FilterService as an image slider and opens a product screen when a
 * banner is tapped. onCreateView inflates the layout. onActivityCreated then adds one slide per
 * banner and sets up the shared SliderLayout. Each slide's click calls bannerClicked.
 * bannerClicked writes skues and the click flags into FilterService, the state shared with the
 * screen it opens.
 */
package com.garvara.mvp.Banner.Views

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.daimajia.slider.library.Animations.DescriptionAnimation
import com.daimajia.slider.library.SliderLayout
import com.daimajia.slider.library.SliderTypes.BaseSliderView
import com.daimajia.slider.library.SliderTypes.DefaultSliderView
import com.garvara.Models.Banner
import com.garvara.Services.FilterService
import com.garvara.Views.Categorias.NeurologiaActivity

class BannerFragment : Fragment() {

    var dataSource : ArrayList<Banner> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(com.garvara.R.layout.fragment_banner, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Done here rather than in onCreateView because requireView() below needs the inflated
        // view, and onCreateView has already run by this point.
        this.dataSource = FilterService.banners

        for (banner in dataSource){
            val textSliderView = DefaultSliderView(context)
            val image = banner.url
            // The same drawable stands in while the image is empty and when loading fails. The
            // listener closes over this loop's banner, so each slide reports its own item.
            textSliderView
                .image(image)
                .empty(com.garvara.R.drawable.caja_farmazon)
                .error(com.garvara.R.drawable.caja_farmazon)
                .setOnSliderClickListener(BaseSliderView.OnSliderClickListener { bannerClicked(banner) })


            // Each banner gets its own slide, so an empty banners list leaves the slider with no
            // slides.
            requireView().findViewById<SliderLayout>(com.garvara.R.id.sliderbanner).addSlider(textSliderView)

        }

        // These settings apply to the whole slider, so they run once after all slides are added.
        requireView().findViewById<SliderLayout>(com.garvara.R.id.sliderbanner)
                .setPresetTransformer(SliderLayout.Transformer.Default)
        requireView().findViewById<SliderLayout>(com.garvara.R.id.sliderbanner)
                .setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom)
        requireView().findViewById<SliderLayout>(com.garvara.R.id.sliderbanner)
                .setCustomAnimation(DescriptionAnimation())
        requireView().findViewById<SliderLayout>(com.garvara.R.id.sliderbanner).setDuration(5000)
    }


    /**
     * skues is written for any tapped banner, whatever its datatype. Only a "PRODUCTOS" banner
     * also sets bannerClk true and categoClk false, then starts NeurologiaActivity with its _id as
     * "BannerId". Any other datatype triggers no navigation.
     */
    fun bannerClicked(banner: Banner){
        FilterService.skues = banner.skues

        if (banner.datatype == "PRODUCTOS"){
            FilterService.bannerClk = true
            FilterService.categoClk = false
            val intent = Intent(activity, NeurologiaActivity::class.java)
            intent.putExtra("BannerId", banner._id)
            startActivity(intent)

        }
    }

}
