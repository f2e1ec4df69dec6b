package com.elmedor

import android.graphics.Color
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.elmedor.casinog.R

/**
 * A button per open game, named by the game: the current game's is selected, and one whose game
 * waits for the player's action is marked. A tap reports the button's index.
 */
class GameButtonsAdapter(
    private val games: List<OpenGame>,
    private val mode: Mode,
    private val listener: Listener
) : RecyclerView.Adapter<GameButtonsAdapter.Holder>() {
    enum class Mode { GameButtonTable }

    interface Listener {
        fun onButtonSelected(buttonIndex: Int)
    }

    class Holder(val button: Button) : RecyclerView.ViewHolder(button)

    override fun getItemCount(): Int = games.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(Button(parent.context).apply {
            setBackgroundResource(R.drawable.nav_button_background)
            setTextColor(Color.WHITE)
        })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.button.text = games[position].name()
        holder.button.isSelected = position == OpenGamesManager.currentIndex()
        holder.button.isActivated = OpenGamesManager.isActionRequired(position)
        holder.button.setOnClickListener { listener.onButtonSelected(holder.bindingAdapterPosition) }
    }
}
