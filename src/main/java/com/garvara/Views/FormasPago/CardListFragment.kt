/*
 * Lists the user's saved payment cards, reloads them from the server each time the screen resumes,
 * and lets the user create, edit or deactivate a card. Two NetworkManager instances send their
 * results to this fragment, and the callbacks tell the requests apart by comparing the manager
 * reference. loadVars must run before any request, because getCards and deactivateCard call the
 * managers it creates. A successful deactivation starts a fresh getCards, and both flows share the
 * single progressDialog field.
 */
package com.garvara.Views.FormasPago

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvara.Adapters.RecyclerViewCardsAdapter
import com.garvara.BaseFragment
import com.garvara.Interfaces.CardsListener
import com.garvara.Models.Card
import com.garvara.Models.User
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Networking.NetworkManagerListener
import com.garvara.R
import com.garvara.Services.CardService
import com.garvara.Utilities.get_JSONObject
import com.garvara.Utilities.get_String
import com.garvara.mvp.Products.MainActivity.Views.MainActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import org.json.JSONArray
import org.json.JSONObject

class CardListFragment : BaseFragment(), NetworkManagerListener, CardsListener {
    /**
     * Loading and deactivation each get their own manager, so the shared callbacks can route a
     * result by comparing the manager reference.
     */
    var networkManagerGetCards: NetworkManager? = null
    var networkManagerDeactivateCard: NetworkManager? = null
    /**
     * This starting empty list is handed to the adapter; loaded cards are later assigned to
     * adapter.dataSource as a new list instead of being added here.
     */
    var dataSource: ArrayList<Card> = ArrayList()
    var adapter: RecyclerViewCardsAdapter? = null
    lateinit var mRecyclerViewCard: RecyclerView
    /**
     * Both flows use this one dialog field, so the callbacks can only dismiss the dialog that was
     * started last.
     */
    var progressDialog: ProgressDialog? = null

    private var analytics: FirebaseAnalytics? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tarjetas, container, false)
    }

    /**
     * The view already exists by this point, so the requireView calls in the loaders succeed; they
     * run in the order vars, views, listeners.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        analytics = Firebase.analytics
        analytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Card_List")
        }

        loadVars()
        loadViews()
        loadListeners()
    }

    /**
     * Reloading on every resume means the list is fetched again when the fragment comes back from
     * CardActivity.
     */
    override fun onResume() {
        super.onResume()
        getCards()
    }

    fun loadVars() {
        networkManagerGetCards = NetworkManager(activity, activity)
        // Setting the listener sends results to networkManagerFinishWithResult and
        // networkManagerFinishWithError below.
        networkManagerGetCards!!.listener = this

        networkManagerDeactivateCard = NetworkManager(activity, activity)
        networkManagerDeactivateCard!!.listener = this

        adapter = RecyclerViewCardsAdapter(activity, dataSource)
        adapter!!.listener = this

        // The RecyclerView is looked up here, so loadVars needs the view that onCreateView
        // inflated.
        mRecyclerViewCard = requireView().findViewById(R.id.rv_cards)
        mRecyclerViewCard.setHasFixedSize(true)
        mRecyclerViewCard.setLayoutManager(LinearLayoutManager(requireContext()))
        mRecyclerViewCard.setAdapter(adapter)
    }

    fun loadViews() {
        val btnLeftNav = requireView()
            .findViewById<ImageView>(R.id.leftNavImage)
        btnLeftNav?.setImageResource(R.drawable.barras_de_menu)
    }

    fun loadListeners() {
        val btnLeftNavView = requireView()
            .findViewById<RelativeLayout>(R.id.leftNavView)
        btnLeftNavView?.setOnClickListener { view: View? ->
            val activity = activity as? MainActivity
            activity?.openDrawer()
        }

        val btnAddCard = requireView()
            .findViewById<Button>(R.id.btn_add_card)
        btnAddCard?.setOnClickListener { view: View? ->
            val callCard = Intent(activity, CardActivity::class.java)
            // This launch passes "create" and cardClicked passes "update"; the "Case" extra is the
            // only difference between the two launches.
            callCard.putExtra("Case", "create")
            startActivity(callCard)
        }
    }

    fun getCards() {
        // A dialog still showing is dismissed before a new one replaces the reference, since
        // these handlers can only dismiss the latest dialog.
        progressDialog?.dismiss()
        progressDialog = ProgressDialog(requireContext())
        progressDialog?.setTitle("Cargando tarjetas...")
        progressDialog?.setMessage("Por favor espera...")
        progressDialog?.setCancelable(false)
        progressDialog?.show()

        val params = JSONObject()
        // The request body is built from the User holder's id and its razonSocial id, so both must
        // be set before the list loads.
        params.accumulate("userId", User._id)
        params.accumulate("razonSocialId", User.razonSocial._id)

        networkManagerGetCards?.dispatcherService(NetworkManager.urlFindCard, params)
    }

    fun deactivateCard(cardId: String) {
        // The new dialog takes over the shared field, so the callbacks dismiss this dialog from
        // then on.
        progressDialog = ProgressDialog(requireContext())
        progressDialog?.setTitle("Eliminando tarjeta...")
        progressDialog?.setMessage("Por favor espera...")
        progressDialog?.setCancelable(false)
        progressDialog?.show()

        // The card id is appended to the base URL, so for id "abc" the request goes to
        // urlDeactivateCard followed by "abc".
        val urlDeactivateCard: String = NetworkManager.urlDeactivateCard + cardId
        networkManagerDeactivateCard?.dispatcherDeleteService(urlDeactivateCard)
    }

    override fun cardClicked(card: Card) {
        // The clicked card's fields are written to CardService before the editor opens in update
        // mode.
        CardService.writeCardData(
            card.openpay_id, card.holder_name, card.card_number, card.expiration_year,
            card.expiration_month, card.brand)

        val callCard = Intent(activity, CardActivity::class.java)
        callCard.putExtra("Case", "update")
        startActivity(callCard)
    }

    override fun onDeactivateCard(card: Card) {
        deactivateCard(card._id)
    }

    override fun networkManagerFinishWithResult(manager: NetworkManager, result: JSONObject) {
        // A reply counts as a success only when status.code is exactly "0000". A missing status or
        // code defaults to "", which takes the error branch and shows the server message.
        val status = get_JSONObject(result, "status")
        val code: String = get_String(status, "code", "")
        val message: String = get_String(status, "message", "")

        if (code == "0000") {
            if (manager == networkManagerGetCards) {
                onResponseNetworkManagerGetCards(result, message)
            } else if (manager == networkManagerDeactivateCard) {
                onResponseNetworkManagerDeactivateCard(result, message)
            }
        } else {
            // A non-success code dismisses the dialog and shows the message, whichever request
            // returned it.
            progressDialog?.dismiss()
            showSnackBarError("Error: $message")
        }
    }

    fun onResponseNetworkManagerGetCards(result: JSONObject, message: String) {
        // The org.json getters throw JSONException when "result", "customerId" or "cards" is
        // missing, even after a "0000" code.
        val mResult = result.getJSONObject("result")
        val customerId = mResult.getString("customerId")
        val cards: JSONArray = mResult.getJSONArray("cards")
        var cardsArr: ArrayList<Card> = ArrayList<Card>()
        // The customer id is stored on CardService every time the list loads, even when the card
        // list is empty.
        CardService.customer_id = customerId

        // An empty array shows the no-cards view instead of the list view.
        if (cards.length() > 0) {
            val layout = requireView()
                .findViewById<LinearLayout>(R.id.tarjetasView)
            layout?.visibility = View.VISIBLE

            val layout2 = requireView()
                .findViewById<LinearLayout>(R.id.sinTarjetasView)
            layout2?.visibility = View.GONE

            for (i in 0 until cards.length()) {
                // Each element is cast to JSONObject and turned into a Card, in server order.
                val cardData: JSONObject = cards[i] as JSONObject
                val card = Card(cardData)
                cardsArr.add(card)
            }
        } else {
            val layout = requireView()
                .findViewById<LinearLayout>(R.id.tarjetasView)
            layout?.visibility = View.GONE

            val layout2 = requireView()
                .findViewById<LinearLayout>(R.id.sinTarjetasView)
            layout2?.visibility = View.VISIBLE
        }

        // The list is replaced as a whole, so the adapter is told to refresh everything. For
        // example, after a deactivation that leaves 2 of 3 cards, the add button shows again.
        adapter?.dataSource = cardsArr
        adapter?.notifyDataSetChanged()
        // With more than two cards the add button is swapped for the disabled one
        if (cardsArr.size > 2){
            requireView().findViewById<Button>(R.id.btn_add_card).visibility = View.GONE
            requireView().findViewById<Button>(R.id.no_add_card).visibility = View.VISIBLE
        } else {
            requireView().findViewById<Button>(R.id.no_add_card).visibility = View.GONE
            requireView().findViewById<Button>(R.id.btn_add_card).visibility = View.VISIBLE
        }
        // The dialog is dismissed only after the views and buttons are updated.
        progressDialog?.dismiss()
    }

    fun onResponseNetworkManagerDeactivateCard(result: JSONObject, message: String) {
        progressDialog?.dismiss()
        // Dismissing here is followed by getCards, which opens a new loading dialog and fetches
        // the list again, so the deactivated card drops out.
        getCards()
    }

    override fun networkManagerFinishWithError(manager: NetworkManager, error: CustomError) {
        // A failed deactivation leaves the current list unchanged and only reports the error.
        if (manager == networkManagerDeactivateCard) {
            progressDialog?.dismiss()
            showSnackBarError("Lo sentimos, no se pudo desactivar esta tarjeta. " + error.errorMessage)
        }
        if (manager == networkManagerGetCards) {
            progressDialog?.dismiss()

            // A failed load switches to the no-cards view, even if cards were already on screen.
            val layout = requireView().findViewById<LinearLayout>(R.id.tarjetasView)
            layout?.visibility = View.GONE

            val layout2 = requireView().findViewById<LinearLayout>(R.id.sinTarjetasView)
            layout2?.visibility = View.VISIBLE

            showSnackBarError("Lo sentimos, no se pudieron obtener las tarjetas. " + error.errorMessage)
        }
    }
}
