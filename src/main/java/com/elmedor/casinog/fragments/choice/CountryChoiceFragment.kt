/*
 * Builds a country picker from the configuration's "countries" list, labelling each ISO code with
 * StringUtils.getCountryName. A tap stores the chosen code in MfRAMService and then dismisses this
 * fragment through Navigator. When the arguments carry an icon URI, the list sits below that icon
 * in a vertical layout; otherwise the list alone is the view.
 */
package com.elmedor.casinog.fragments.choice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.elmedor.IconDrawables
import com.elmedor.Navigator
import com.elmedor.casinog.fragments.BaseNavigationBarFragment
import com.elmedor.casinog.models.R2DData
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.mf.MfLobbyService
import com.elmedor.mf.MfRAMService

/**
 * A list of the config's countries under the caller's icon. Choosing one makes it the selected
 * country and ends the presentation.
 */
class CountryChoiceFragment : BaseNavigationBarFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Each element is read as a string ISO code, and the configuration's order is kept.
        val countries = MfLobbyService.getInstance().list("countries").map { it.asString }
        val list = entryList(inflater.context, null, countries.map { iso ->
            StringUtils.getCountryName(iso) to {
                // The code is stored before the dismissal, so the choice is already recorded when
                // the screen closes.
                MfRAMService.getInstance().setSelectedCountryISO(iso)
                Navigator.dismiss(this)
            }
        })
        // A null icon, from no R2DData or no uri, returns the bare list without the wrapper.
        val icon = requireArguments().getString(ARG_ICON) ?: return list
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(ImageView(context).apply { setImageResource(IconDrawables.resolve(icon)) })
            addView(list)
        }
    }

    companion object {
        private const val ARG_ICON = "ARG_ICON"

        @JvmStatic
        fun newInstance(icon: R2DData?): CountryChoiceFragment = CountryChoiceFragment().apply {
            // Only the icon's uri string goes into the arguments; it is resolved to a drawable
            // when the view is built.
            arguments = Bundle().apply { putString(ARG_ICON, icon?.uri) }
        }
    }
}
