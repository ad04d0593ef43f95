/*
 * Lists sensor items (ResultSILA) and base station items (ResultBSLA) together in one card layout,
 * filling it differently for each kind. onBindViewHolder resets a recycled card, fills it through
 * the matching DataHolder.bind overload and files the card in one of two lists, so that taps can
 * check whether any card is currently marked. A card's marked state lives only in its background
 * colour: a long tap by a master toggles it, a short tap toggles it only while some card is
 * already marked, and clearSelectedCardViewsBackground unmarks them all. Taps are passed on with
 * the row's current position to the listener given to setOnItemClickListener. The constructor's
 * context must be non-null before any binding, because binding and colour lookups read it with !!.
 */
package com.peltefen.rvts.ui.screens.acc

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.example.rvts.R
import com.example.rvts.databinding.ItemBsOrSiBinding
import com.google.android.material.card.MaterialCardView
import com.peltefen.rvts.data.api.models.ResultBSLA
import com.peltefen.rvts.data.api.models.ResultSILA
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Items are typed Any so that both kinds share one list; items of any other type are shown
 * unfilled and go in neither card list.
 */
class AccountRecyclerAdapter(private val isMaster: Boolean, val context: Context? = null) :
    ListAdapter<Any, AccountRecyclerAdapter.DataHolder>(ItemComparator()) {

    /**
     * When this is null, taps still toggle colours but nothing is reported.
     */
    private var listener: OnRecyclerItemClickListener? = null

    /*
    * Все карточки датчиков и базовых станций, привязанные в списке
    * */
    private val listOfSensorsCardViews: MutableList<MaterialCardView> = mutableListOf()
    /**
     * Cards are held by reference. A rebound card is first removed from both lists, so each card
     * sits in at most one list, the one for its current item's kind.
     */
    private val listOfBaseStationsCardViews: MutableList<MaterialCardView> = mutableListOf()



    /**
     * An inner class, so that its binds can read the adapter's context.
     */
    inner class DataHolder(private val binding: ItemBsOrSiBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /*
        * Sensor data binding
        * */
        fun bind(item: ResultSILA) = with(binding) {
            // A recycled row may have shown a base station: its sensor rows and label come back.
            itemBsOrSiTemperatureContainer.visibility = View.VISIBLE
            itemBsOrSiSeparator1.visibility = View.VISIBLE
            itemBsOrSiHumidityContainer.visibility = View.VISIBLE
            itemBsOrSiHumidityText.text = context!!.resources.getString(R.string.humidity_)

            // Metka / Name
            if (item.name == null) {
                // A nameless sensor shows its id as the title, hides the separate id line and pads
                // the title, as a base station row does.
                itemBsOrSiTv.text = item.sensorId.toString()
                itemBsOrSiId.visibility = View.GONE
                val param = itemBsOrSiTv.layoutParams as ViewGroup.MarginLayoutParams
                param.setMargins(
                    pxFromDp(20),
                    pxFromDp(5),
                    pxFromDp(20),
                    pxFromDp(10)
                )
                itemBsOrSiTv.layoutParams = param
            } else {
                itemBsOrSiTv.text = item.name
                itemBsOrSiId.text = item.sensorId.toString()
                itemBsOrSiId.visibility = View.VISIBLE
                // The layout's margins, which a nameless row changed.
                val param = itemBsOrSiTv.layoutParams as ViewGroup.MarginLayoutParams
                param.setMargins(0, 0, 0, 0)
                itemBsOrSiTv.layoutParams = param
            }

            // Date
            dateBsOrSiTv.text = formatDateShort(item.dtLastConnected)

            // Temperature
            if (item.colorT == "yellow") {
                // Only "yellow" and "red" set a warning colour. Any other value takes the layout's
                // colour.
                itemBsOrSiTemperature.setTextColor(
                    ResourcesCompat.getColor(context!!.resources, R.color.yellow_notification, null)
                )
            } else if(item.colorT == "red") {
                itemBsOrSiTemperature.setTextColor(
                    ResourcesCompat.getColor(context!!.resources, R.color.red_notification, null)
                )
            } else {
                itemBsOrSiTemperature.setTextColor(
                    ResourcesCompat.getColor(context!!.resources, R.color.dark_text_color, null)
                )
            }

            // Values of 7 or more characters (such as "Нет информации") show as blank.
            if (item.temperature.length < 7){
                // For example, "21.5" has 4 characters and shows as "21.5°C".
                itemBsOrSiTemperature.text = item.temperature + "°C"
            } else {
                itemBsOrSiTemperature.text = ""
            }

            // Humidity
            if (item.colorH == "yellow") {
                itemBsOrSiHumidity.setTextColor(
                    ResourcesCompat.getColor(context!!.resources, R.color.yellow_notification, null)
                )
            } else if(item.colorH == "red") {
                itemBsOrSiHumidity.setTextColor(
                    ResourcesCompat.getColor(context!!.resources, R.color.red_notification, null)
                )
            } else {
                itemBsOrSiHumidity.setTextColor(
                    ResourcesCompat.getColor(context!!.resources, R.color.dark_text_color, null)
                )
            }

            // The same 7-character rule as for temperature applies: "45" shows as "45%".
            if (item.humidity.length < 7){
                itemBsOrSiHumidity.text = item.humidity + "%"
            } else {
                itemBsOrSiHumidity.text = ""
            }


        }

        /*
        * Base station data binding
        * */
        fun bind(item: ResultBSLA) = with(binding) {
            // A base station's id is its title. It has no second id line and uses the same margins
            // as a nameless sensor.
            itemBsOrSiTv.text = item.bsId.toString()
            dateBsOrSiTv.text = formatDateShort(item.dtLastConnected)
            itemBsOrSiId.visibility = View.GONE
            val param = itemBsOrSiTv.layoutParams as ViewGroup.MarginLayoutParams
            param.setMargins(
                    pxFromDp(20),
                    pxFromDp(5),
                    pxFromDp(20),
                    pxFromDp(10)
                )
            itemBsOrSiTv.layoutParams = param
            // When the voltage is known, the humidity row is reused with the voltage label and a
            // "B" suffix, so "3.6" shows as "3.6B". The colour is reset because the row may have
            // shown a sensor's yellow or red humidity.
            if (item.batVoltage != "Нет информации") {
                itemBsOrSiHumidityContainer.visibility = View.VISIBLE
                itemBsOrSiHumidityText.text = context!!.resources.getString(R.string.voltage)
                itemBsOrSiHumidity.text = item.batVoltage + "B"
                itemBsOrSiHumidity.setTextColor(
                    ResourcesCompat.getColor(context!!.resources, R.color.dark_text_color, null)
                )
            } else {
                itemBsOrSiHumidityContainer.visibility = View.GONE
            }
            // The sensor bind makes these visible again.
            itemBsOrSiTemperatureContainer.visibility = View.GONE
            itemBsOrSiSeparator1.visibility = View.GONE
            }


        private fun pxFromDp(dp: Int): Int {
            // Converts by screen density and truncates: 5dp at a density of 2.75 gives 13.75,
            // which becomes 13px.
            return (dp * context!!.resources.displayMetrics.density).toInt()
        }
    }

    /*
    * Base station or Sensor inflating
    * */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataHolder {
        // Every row uses the same layout, whatever its viewType.
        return DataHolder(ItemBsOrSiBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /*
    * База или датчик связываются с макетом ItemBsOrSiBinding
    * */
    override fun onBindViewHolder(holder: DataHolder, position: Int) {
        val currentItem = getItem(position)
        val cardView = holder.itemView.findViewById<MaterialCardView>(R.id.card_view_item_bs_or_si)
        // A recycled card starts unselected and is listed once, under its new item's kind.
        cardView.setCardBackgroundColor(ContextCompat.getColor(context!!, R.color.transparent))
        listOfSensorsCardViews -= cardView
        listOfBaseStationsCardViews -= cardView
        if (currentItem is ResultSILA) {
            holder.bind(currentItem)
            listOfSensorsCardViews += cardView
        } else if (currentItem is ResultBSLA) {
            holder.bind(currentItem)
            listOfBaseStationsCardViews += cardView
        }


        /*
        * Короткий тап: если уже есть отмеченная карточка датчика или базовой станции,
        * цвет фона текущей карточки переключается; затем вызывается onItemClick
        * */
        holder.itemView.setOnClickListener {
            // A card counts as marked only when its background equals the red colour state list.
            // Because a short tap toggles only while some card is marked, the first mark must come
            // from a long tap.
            val ifThereSensorToBeRemoved = listOfSensorsCardViews
                .map { it.cardBackgroundColor == ContextCompat.getColorStateList(context!!, R.color.red_700_with_shading) }
                .contains(true)
            val ifThereBaseStationToBeRemoved = listOfBaseStationsCardViews
                .map { it.cardBackgroundColor == ContextCompat.getColorStateList(context!!, R.color.red_700_with_shading) }
                .contains(true)
            if (ifThereSensorToBeRemoved || ifThereBaseStationToBeRemoved) {
                flipBackgroundCheckedColor(cardView)
            }
            // The row's position now: rows above it may have been removed since it was bound.
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) listener?.onItemClick(current)
        }

        /*
        * Долгий тап: вызывается onLongItemClick, у мастера переключается цвет фона карточки
        * */
        holder.itemView.setOnLongClickListener {
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) listener?.onLongItemClick(current)
            // The listener is told of a long tap whether or not this user is a master. Only a
            // master's long tap changes the colour.
            if (isMaster) {
                flipBackgroundCheckedColor(cardView)
            }
            // Returning true consumes the long press, so the click listener does not also run.
            true
        }
    }

    class ItemComparator : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Items match only when they are the same object instance. A newly built list holding
            // equal values is therefore diffed as removals and insertions, not as changes.
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return oldItem == newItem
        }
    }

        /**
         * A new listener replaces the old one, and null stops reporting.
         */
        fun setOnItemClickListener(listener: OnRecyclerItemClickListener?) {
            this.listener = listener
        }

    /*
    * Функция для очистки фона всех карт базовых станций и датчиков
    * */
    fun clearSelectedCardViewsBackground() = run {
        // Only cards already in the two lists are reset. A card enters a list once it has been
        // bound.
        listOfBaseStationsCardViews.forEach { it.setCardBackgroundColor(ContextCompat.getColor(context!!, R.color.transparent)) }
        listOfSensorsCardViews.forEach { it.setCardBackgroundColor(ContextCompat.getColor(context!!, R.color.transparent)) }
    }

    /*
    * Функция для смены цвета фона карт базовых станций и датчиков
    * */
    private fun flipBackgroundCheckedColor(cardView: MaterialCardView) {
        // Toggles between red and transparent. A card whose background is any other colour is left
        // unchanged.
        if (cardView.cardBackgroundColor == ContextCompat.getColorStateList(cardView.context, R.color.red_700_with_shading)) {
            cardView.setCardBackgroundColor(ContextCompat.getColor(cardView.context, R.color.transparent))
        } else if (cardView.cardBackgroundColor == ContextCompat.getColorStateList(cardView.context, R.color.transparent)) {
            cardView.setCardBackgroundColor(ContextCompat.getColor(cardView.context, R.color.red_700_with_shading))
        }
    }

    /**
     * Turns a server date into the short display form, for example "Mon, 05 Feb 2024 14:30:00 GMT"
     * into "05.02.2024 14:30:00". A null or unparsable value gives an empty string.
     */
    private fun formatDateShort(date: String?): String {
        if (date == null) {
            return ""
        }
        val inputDate = date // Дата в формате "EEE, dd MMM yyyy HH:mm:ss z"
        // Locale.US is used so that English day and month names parse. Input in another shape
        // gives an empty string, as a missing date does.
        val inputFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
        val date = try {
            inputFormat.parse(inputDate)
        } catch (e: ParseException) {
            return ""
        }

        // The parsed time is formatted in the device's default time zone, so the zone given in the
        // input can shift the hour shown. For example, 14:30:00 GMT appears as 17:30:00 on a
        // device set to UTC+3.
        val outputFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.US)
        return outputFormat.format(date)
    }
}
