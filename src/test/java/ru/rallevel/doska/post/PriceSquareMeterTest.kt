/*
 * Unit tests of priceSquareMeter on a flat-sale PostData. post() fixes the category, subcategory,
 * price and room count and varies only the rubric and the "Общая площадь" text. Rubric 326 yields
 * a formatted price per m², rubric 327 yields an empty string, and so do an area of zero or one
 * with no digits.
 */
package ru.rallevel.doska.post

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.rallevel.doska.entity.post.PostData
import ru.rallevel.doska.entity.post.PostOption
import ru.rallevel.doska.extension.priceSquareMeter

/** The price per m² of a post card: price over the "Общая площадь" option, only in the flat-sale rubrics. */
class PriceSquareMeterTest {
    /**
     * copy keeps the other fields of PostData(1) at their defaults; the price "7 800 000 ₽" holds
     * spaces and a sign, so the function has to pull out its digits.
     */
    private fun post(rubric: Int, area: String) = PostData(1).copy(categoryId = 139, subcategoryId = 270, rubricId = rubric,
        price = "7 800 000 ₽", options = listOf(PostOption("Количество комнат", "2"), PostOption("Общая площадь", area)))

    @Test
    fun priceIsDividedByTheAreaAndGroupedByThousands() {
        // 7 800 000 / 54 = 144 444.44…, shown as "144 444" with a space between thousands and no
        // fraction.
        assertEquals("144 444 руб./м²", priceSquareMeter(post(326, "54 м²")))
    }

    @Test
    fun anAreaOfZeroOrWithoutDigitsShowsNoPricePerMeter() {
        // A zero area gives an empty result rather than a division by zero.
        assertEquals("", priceSquareMeter(post(326, "0 м²")))
        assertEquals("", priceSquareMeter(post(326, "студия")))
    }

    @Test
    fun otherRubricsShowNoPricePerMeter() {
        assertEquals("", priceSquareMeter(post(327, "54 м²")))
    }
}
