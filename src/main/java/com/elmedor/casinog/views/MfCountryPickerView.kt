/*
 * Shows the current country's code and name in a picker row and lets the user open a country
 * choice screen. configure sets the click behavior: when locked, every sub-view shows a
 * locked-country message; otherwise a tap on the container disables it and presents
 * CountryChoiceFragment, and ChoiceCallback re-enables it and runs the caller's function once that
 * presentation completes. updateCountryDisplay prefers the account's country over the previously
 * selected one and writes the result back to MfRAMService.
 */
package com.elmedor.casinog.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.elmedor.CountryCodeFormatter
import com.elmedor.CountryPickerBinding
import com.elmedor.MessageDialogs
import com.elmedor.Navigator
import com.elmedor.Presentation
import com.elmedor.UiUtils
import com.elmedor.casinog.fragments.choice.CountryChoiceFragment
import com.elmedor.casinog.models.R2DData
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.mf.Localization
import com.elmedor.mf.MfRAMService

class MfCountryPickerView : FrameLayout {

    private val binding = CountryPickerBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The tag passed to configure for the locked-country message dialog.
     */
    private var lockedMessageTag: String? = null
    private fun showCountryLockedMessage() {
        MessageDialogs.show(
            Localization.getString("TXTMOB_Country_is_locked"), tag = lockedMessageTag
        )
    }

    class ChoiceCallback(private val view: MfCountryPickerView,
                         private val choiceFunction: () -> Unit): Presentation.CompletionListener {
        override fun onCompleted(result: Presentation.Result) {
            // Re-enables the container that onChooseCountry disabled, so it can be tapped again.
            view.binding.pickerContainer.isEnabled = true
            choiceFunction()
        }
    }

    fun updateCountryDisplay() {
        val accountCountry = MfRAMService.getInstance().userInfo?.countryCode
        val selectedCountry = MfRAMService.getInstance().selectedCountry.isoCode

        // The account country wins when it is non-empty; a null or empty account code falls back
        // to the stored selected ISO code.
        val countryISO =
            if (!accountCountry.isNullOrEmpty())
                accountCountry
            else
                selectedCountry

        MfRAMService.getInstance().setSelectedCountryISO(countryISO)

        // The code is either formatted by CountryCodeFormatter or shown in upper case, depending
        // on UiUtils.shouldFormatCountryCode.
        binding.countryCode.text = if (UiUtils.shouldFormatCountryCode()) CountryCodeFormatter.format(countryISO) else countryISO.uppercase()
        binding.countryName.text = StringUtils.getCountryName(countryISO)
    }

    fun configure(
        locked: Boolean, lockedMessageTag: String?, icon: R2DData? = null, choiceFunction: (() -> Unit)? = null
    ) {
        this.lockedMessageTag = lockedMessageTag
        if (locked) {
            binding.pickerContainer.setOnClickListener { showCountryLockedMessage() }
            binding.countryCode.setOnClickListener { showCountryLockedMessage() }
            binding.countryName.setOnClickListener { showCountryLockedMessage() }
            binding.dropDown.setOnClickListener { showCountryLockedMessage() }
        }
        else if (choiceFunction != null) {
            binding.pickerContainer.setOnClickListener { onChooseCountry(icon, choiceFunction) }
        }

        updateCountryDisplay()
    }

    private fun onChooseCountry(icon: R2DData?, choiceFunction: () -> Unit) {
        // The container stays disabled until ChoiceCallback.onCompleted, which blocks a second
        // presentation from repeated taps.
        binding.pickerContainer.isEnabled = false
        Navigator.present(
            CountryChoiceFragment.newInstance(icon),
            Presentation.Mode.DEFAULT,
            ChoiceCallback(this, choiceFunction),
        )
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)
}
