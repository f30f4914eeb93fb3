package dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.zenbenix.simplescan.scanpdf.R

/**
 * Offers the free trial of a premium feature before the premium screen: "Try it free" hands the
 * feature over once ([Listener.onFreeTrial]), "Continue" goes on to the plans ([Listener.onContinue]).
 */
class FreeTrialDialog(
    context: Context,
    private val listener: Listener,
    private val featureType: FeatureType,
) : Dialog(context) {

    /** Hears which way the user left the dialog. */
    interface Listener {
        fun onFreeTrial()
        fun onContinue()
    }

    /** The premium feature the trial is offered for; names the dialog's title. */
    enum class FeatureType(val titleRes: Int) {
        FILTER(R.string.text_filter),
        EXTRACT(R.string.scan_and_extract),
        TO_TEXT(R.string.image_to_text_label),
        ID_CARD(R.string.id_card),
        FILL_SIGN(R.string.fill_and_sign),
        NONE(R.string.subscribe_for_premium),
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_free_trial)
        requireViewById<TextView>(R.id.tvFeature).setText(featureType.titleRes)
        requireViewById<TextView>(R.id.btnFreeTrial).setOnClickListener {
            dismiss()
            listener.onFreeTrial()
        }
        requireViewById<TextView>(R.id.btnContinue).setOnClickListener {
            dismiss()
            listener.onContinue()
        }
    }
}
