/*
 * Runs one checkout for an order. onCreate reads the amount, order id, account id and key id from
 * the extra through EncodedParams, shows the amount and the order, and opens Razorpay Checkout
 * with an INR options object. Checkout reports back through onPaymentSuccess or onPaymentError on
 * this activity. A success goes to PaymentViewModel.verifyPayment, and the observer turns its
 * loading, success and error states into the spinner and the status text.
 */
package com.renlavel.gps.tracker.payment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.binding.PaymentActivityBinding
import co.tbtrack.gps.R
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.PaymentSignatureRequestModal
import com.renlavel.gps.tracker.util.EncodedParams
import org.json.JSONObject

/**
 * Pays the dues of a payment announcement through Razorpay checkout. The extra
 * "paymentDetailData" is Base64 of "amount&orderId&accountId&keyId". A payment counts only once
 * the server has checked its signature.
 */
class PaymentActivity : Hilt_PaymentActivity(), PaymentResultWithDataListener {

    lateinit var binding: PaymentActivityBinding
    lateinit var viewModel: PaymentViewModel
    /**
     * Kept past onCreate because onPaymentSuccess runs later and needs them for the verification
     * request.
     */
    private var orderId: String? = null
    private var accountId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PaymentActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpActionBar(binding.myToolbar, getString(R.string.pay_dues))

        viewModel = ViewModelProvider(this).get(PaymentViewModel::class.java)
        viewModel.getVerifyResponse().observe(this) { apiResult ->
            when (apiResult.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    loadingAnimation.dismiss()
                    binding.paymentStatus.text = getString(R.string.payment_successful)
                }
                State.ERROR -> {
                    loadingAnimation.dismiss()
                    binding.paymentStatus.text = getString(R.string.payment_failed)
                    handleApiError(apiResult.apiErrorModel?.exception)
                }
                else -> {}
            }
        }

        val params = EncodedParams(intent.getStringExtra("paymentDetailData"))
        val amount = params.firstPart
        orderId = params.getPart(1)
        accountId = params.getPart(2)
        binding.paymentText.text = getString(R.string.payment_amount, amount)
        binding.orderId.text = getString(R.string.payment_order, orderId)

        // An amount of "499.50" becomes Math.round(49950.0) = 49950; a missing or non-numeric
        // amount sends 0.
        val options = JSONObject()
        options.put("order_id", orderId)
        // Checkout takes the amount in paise.
        options.put("amount", Math.round((amount?.toDoubleOrNull() ?: 0.0) * 100))
        options.put("currency", "INR")
        options.put("name", getString(R.string.app_name))
        val checkout = Checkout()
        checkout.setKeyID(params.getPart(3))
        checkout.open(this, options)
    }

    /**
     * A checkout success is not final: the status reads verifying until the server's answer
     * reaches the observer. The order id in the payment data is used first, with the one from the
     * extra as the fallback.
     */
    override fun onPaymentSuccess(razorpayPaymentID: String?, paymentData: PaymentData?) {
        binding.paymentStatus.text = getString(R.string.payment_verifying)
        val request = PaymentSignatureRequestModal()
        request.orderId = paymentData?.orderId ?: orderId
        request.razorpayPaymentId = razorpayPaymentID
        request.razorpaySignature = paymentData?.signature
        request.accountId = accountId
        viewModel.verifyPayment(request)
    }

    /**
     * The error code and response are not shown, and nothing is sent to the server.
     */
    override fun onPaymentError(code: Int, response: String?, paymentData: PaymentData?) {
        binding.paymentStatus.text = getString(R.string.payment_failed)
    }
}
