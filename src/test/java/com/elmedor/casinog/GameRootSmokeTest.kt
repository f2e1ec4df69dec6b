package com.elmedor.casinog

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.elmedor.OpenGamesManager
import com.elmedor.mppoker.GameManager
import org.junit.Assert.assertEquals
import org.junit.Test

class GameRootSmokeTest : GameRootHarness() {
    @Test
    fun opensTwoGamesAndSelectsTheSecond() {
        config("flavor", "name", "custom")
        launch()
        tap("Hold'em")
        tap("Poker")
        tap("Sunday Tournament")
        val pager = rootView<ViewPager2>(R.id.vpGameTables)
        val list = rootView<RecyclerView>(R.id.rvGameButtons)
        assertEquals(2, pager.adapter!!.itemCount)
        assertEquals(2, list.adapter!!.itemCount)
        tap("Hold'em")
        assertEquals(0, pager.currentItem)
        assertEquals(0F, GameManager.getSoundVolume(102), 0F)
        assertEquals(1F, GameManager.getSoundVolume(101), 0F)
        assertEquals(0, OpenGamesManager.currentIndex())
    }
}
