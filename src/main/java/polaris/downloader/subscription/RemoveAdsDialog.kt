/*
 * Builds and shows a purchase chooser with monthly, yearly and one-time options, then hands the
 * chosen option to BillingManager. show() inflates a fresh layout, caches its views in the
 * nullable fields, fills in the prices and registers this object as the click listener, so it must
 * run before any onClick can arrive. onClick reads and writes the shared mAdTypeId: the three
 * option containers set it, and the buy button passes its current value on. Each click and each
 * display also passes a fixed event name to m.a().a.
 */
package polaris.downloader.subscription

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.m
import polaris.downloader.PoApplication
import polaris.downloader.billing.BillingManager
import statussaver.statusdownloader.savestatus.downloadstatus.R
import java.util.Locale

/**
 * Acts as its own click listener for the buy button, the close icon and the three option
 * containers. The view fields stay null until show() runs, which is why every access uses safe
 * calls.
 */
class RemoveAdsDialog(private val activity: Activity) : View.OnClickListener {

    private var topOriginPriceTxt: TextView? = null
    private var bottomOriginPriceTxt: TextView? = null
    private var yearlyPeriodTxt: TextView? = null
    private var monthlyPeriodTxt: TextView? = null
    private var oneTimePriceTxt: TextView? = null
    private var buyNowBtn: TextView? = null
    private var trialBtn: TextView? = null
    private var closeBtn: ImageView? = null
    private var dialog: AlertDialog? = null
    private var monthlyRadioBtn: RadioButton? = null
    private var yearlyRadioBtn: RadioButton? = null
    private var oneTimeRadioBtn: RadioButton? = null
    private var monthlyContainer: ConstraintLayout? = null
    private var yearlyContainer: ConstraintLayout? = null
    private var oneTimeContainer: ConstraintLayout? = null
    private var monthlyTextView: TextView? = null
    private var yearlyTextView: TextView? = null
    private var oneTimeTextView: TextView? = null
    private var content: TextView? = null
    private var cancelCalled = false
    private var fromIcon = false
    private var priceList: List<String> = emptyList()

    /**
     * Product id sent to BillingManager on buy. It starts as the yearly option, so buying without
     * touching any option purchases yearly. Only the three container branches in onClick change
     * it.
     */
    private var mAdTypeId = "remove_ads_yearly"

    /**
     * price fills the one-time price text, origin holds the monthly and yearly texts joined by
     * "|", and isTrial swaps the buy button for the trial button.
     */
    fun show(price: String, origin: String, isTrial: Boolean) {
        cancelCalled = false
        fromIcon = true
        val view = LayoutInflater.from(activity).inflate(R.layout.d2, null, false)
        topOriginPriceTxt = view.findViewById(R.id.mu)
        bottomOriginPriceTxt = view.findViewById(R.id.mn)
        yearlyPeriodTxt = view.findViewById(R.id.mv)
        monthlyPeriodTxt = view.findViewById(R.id.mk)
        oneTimePriceTxt = view.findViewById(R.id.mo)
        monthlyRadioBtn = view.findViewById(R.id.mj)
        yearlyRadioBtn = view.findViewById(R.id.mt)
        oneTimeRadioBtn = view.findViewById(R.id.mm)
        monthlyContainer = view.findViewById(R.id.mq)
        yearlyContainer = view.findViewById(R.id.mr)
        oneTimeContainer = view.findViewById(R.id.ms)
        monthlyTextView = view.findViewById(R.id.ml)
        yearlyTextView = view.findViewById(R.id.mw)
        oneTimeTextView = view.findViewById(R.id.mp)

        buyNowBtn = view.findViewById(R.id.b3)
        trialBtn = view.findViewById(R.id.b4)
        closeBtn = view.findViewById(R.id.fn)

        buyNowBtn?.setOnClickListener(this)
        closeBtn?.setOnClickListener(this)
        monthlyContainer?.setOnClickListener(this)
        yearlyContainer?.setOnClickListener(this)
        oneTimeContainer?.setOnClickListener(this)
        try {
            // Example: origin "1.99|9.99" gives monthly "1.99" and yearly "9.99". With origin
            // "1.99" the list has one element, so priceList[1] throws after the monthly text is
            // already set, and the catch hides the struck-through yearly original price. Parts
            // after the second are ignored.
            priceList = origin.split("|")
            topOriginPriceTxt?.text = PoApplication.getInstance().preferences.subsOriYearPrice
            topOriginPriceTxt?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
            topOriginPriceTxt?.visibility = View.VISIBLE
            monthlyPeriodTxt?.text = priceList[0]
            yearlyPeriodTxt?.text = priceList[1]
        } catch (e: Exception) {
            topOriginPriceTxt?.visibility = View.INVISIBLE
        }

        oneTimePriceTxt?.text = price
        // The one-time original price comes from preferences and is shown struck through whether
        // or not origin parsed.
        bottomOriginPriceTxt?.text = PoApplication.getInstance().preferences.purchaseOriNewPurchasePrice
        bottomOriginPriceTxt?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        bottomOriginPriceTxt?.visibility = View.VISIBLE

        // With isTrial, the buy button is hidden but keeps its layout space (INVISIBLE rather than
        // GONE), and the trial button is made visible. When false, both keep the visibilities they
        // were inflated with.
        if (isTrial) {
            buyNowBtn?.visibility = View.INVISIBLE
            trialBtn?.visibility = View.VISIBLE
        }

        val title: TextView = view.findViewById(R.id.m7)
        // Upper-cases the title with the device's default locale, so locale-specific case rules
        // apply.
        title.text = activity.getString(R.string.eh).uppercase(Locale.getDefault())



        content = view.findViewById(R.id.m6)
        // Fills the gw format string with the ay string as its argument.
        content?.text = String.format(
                activity.getString(R.string.gw), activity.getString(R.string.ay)
        )
        // create() gives an empty dialog that later receives the inflated view. The window
        // background is replaced by a colour resource before showing.
        dialog = AlertDialog.Builder(activity).create()
        dialog!!.window!!.setBackgroundDrawableResource(R.color.f6)
        dialog!!.setView(view)
        // Only touches outside the dialog are blocked; cancelling with the back key is not changed
        // here.
        dialog!!.setCanceledOnTouchOutside(false)
        // Skips showing while the activity is finishing, so no dialog window is attached to a
        // closing activity. In that case no show events are sent either.
        if (!activity.isFinishing) {
            dialog!!.show()
            m.a().a("adfree_total_show")

            // fromIcon is set to true at the start of show(), so this extra event accompanies
            // every display.
            if (fromIcon) {
                m.a().a("adfree_icon_show")
            }
        }
    }


    /**
     * Dispatches on the clicked view's id. A null view or an unlisted id matches no branch and has
     * no effect.
     */
    override fun onClick(v: View?) {
        when (v?.id){
            // Dismisses first, then opens the billing flow for whatever mAdTypeId holds at that
            // moment. It then sends one event naming the chosen plan and a total buy-click event.
            R.id.b3 -> {
                    dialog?.dismiss()
                    BillingManager(activity).showPurchaseDialog(mAdTypeId, "1")
                    StringBuilder("mAdTypeId--").append(mAdTypeId)
                    if (mAdTypeId == "one_time_purchase") {
                        m.a().a("Subscribe_onetime_buy_OK")
                    } else if (mAdTypeId == "remove_ads_sub") {
                        m.a().a("Subscribe_monthly_buy_OK")
                    } else if (mAdTypeId == "remove_ads_yearly") {
                        m.a().a("Subscribe_yearly_buy_OK")
                    }
                    m.a().a("adfree_total_buy_click")

                    if (fromIcon) {
                        m.a().a("adfree_icon_buy_click")
                    }
            }

            // The close icon only dismisses the dialog; mAdTypeId and the option highlighting keep
            // their state for this instance.
            R.id.fn -> {
                dialog?.dismiss()
                m.a().a("adfree_total_cancel_click")
            }

            // Each option branch leaves exactly one option selected. It checks its own radio
            // button, colours its texts and gives its container the ea drawable. It then unchecks
            // the other two and resets their texts to f3 and their backgrounds to fa.
            R.id.mq -> {
                    m.a().a("Subscribe_monthly_click")
                    monthlyRadioBtn?.isChecked = true
                    monthlyTextView?.setTextColor(ContextCompat.getColor(activity, R.color.a8))
                    monthlyPeriodTxt?.setTextColor(ContextCompat.getColor(activity, R.color.a7))
                    monthlyContainer?.setBackgroundResource(R.drawable.ea)
                    // Monthly maps to the "remove_ads_sub" product id, which the buy branch
                    // reports as a monthly purchase.
                    mAdTypeId = "remove_ads_sub"
                    yearlyRadioBtn?.isChecked = false
                    yearlyTextView?.setTextColor(ContextCompat.getColor(activity, R.color.f3))
                    yearlyPeriodTxt?.setTextColor(ContextCompat.getColor(activity, R.color.f3))
                    yearlyContainer?.setBackgroundResource(R.color.fa)
                    oneTimeRadioBtn?.isChecked = false
                    oneTimeTextView?.setTextColor(ContextCompat.getColor(activity, R.color.f3))
                    oneTimePriceTxt?.setTextColor(ContextCompat.getColor(activity, R.color.f3))
                    oneTimeContainer?.setBackgroundResource(R.color.fa)
            }

            R.id.mr -> {
                    m.a().a("Subscribe_yearly_click")
                    yearlyRadioBtn?.isChecked = true
                    yearlyTextView?.setTextColor(ContextCompat.getColor(activity, R.color.a7))
                    yearlyPeriodTxt?.setTextColor(ContextCompat.getColor(activity, R.color.a8))
                    yearlyContainer?.setBackgroundResource(R.drawable.ea)
                    mAdTypeId = "remove_ads_yearly"
                    monthlyRadioBtn?.isChecked = false
                    monthlyTextView?.setTextColor(ContextCompat.getColor(activity, R.color.f3))
                    monthlyPeriodTxt?.setTextColor(ContextCompat.getColor(activity, R.color.f3))
                    monthlyContainer?.setBackgroundResource(R.color.fa)
                    oneTimeRadioBtn?.isChecked = false
                    oneTimeTextView?.setTextColor(ContextCompat.getColor(activity, R.color.f3))
                    oneTimePriceTxt?.setTextColor(ContextCompat.getColor(activity, R.color.f3))
                    oneTimeContainer?.setBackgroundResource(R.color.fa)
            }

            R.id.ms -> {
                    m.a().a("Subscribe_onetime_click")
                    oneTimeRadioBtn?.isChecked = true
                    oneTimeTextView?.setTextColor(ContextCompat.getColor(activity, R.color.a7))
                    oneTimePriceTxt?.setTextColor(ContextCompat.getColor(activity, R.color.a8))
                    oneTimeContainer?.setBackgroundResource(R.drawable.ea)
                    // One-time maps to "one_time_purchase"; this option's price text is the price
                    // argument passed to show().
                    mAdTypeId = "one_time_purchase"
                    yearlyRadioBtn?.isChecked = false
                    yearlyTextView?.setTextColor(ContextCompat.getColor(activity, R.color.f3))
                    yearlyPeriodTxt?.setTextColor(ContextCompat.getColor(activity, R.color.f3))
                    yearlyContainer?.setBackgroundResource(R.color.fa)
                    monthlyRadioBtn?.isChecked = false
                    monthlyTextView?.setTextColor(ContextCompat.getColor(activity, R.color.f3))
                    monthlyPeriodTxt?.setTextColor(ContextCompat.getColor(activity, R.color.f3))
                    monthlyContainer?.setBackgroundResource(R.color.fa)
            }
        }
    }
}
