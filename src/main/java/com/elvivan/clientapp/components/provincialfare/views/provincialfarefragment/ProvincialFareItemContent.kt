/*
 * Draws one row of the provincial fare list: it looks up the PriceInfo at the row index and shows
 * a taxi-group icon, then the sub-route name and distance, then the one-way and round-trip prices,
 * with a light divider below. The class is itself a composable function of (LazyItemScope, Int),
 * so an instance can be passed wherever a lazy list expects item content. The icon's drawable ID
 * comes from the fragment's iconOfTaxiGroup, so that method must return a valid resource for every
 * taxi group that appears in the list.
 */
package com.elvivan.clientapp.components.provincialfare.views.provincialfarefragment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.elvivan.clientapp.R
import com.elvivan.clientapp.models.PriceInfo
import com.elvivan.clientapp.utils.StringUtils

class ProvincialFareItemContent(
    private val list:List<PriceInfo>,
    private val fragment:ProvincialFareFragment,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(
        p1: LazyItemScope,
        p2: Int,
    ) {
        // p2 is the row index and must be within the list's bounds, or the lookup throws
        // IndexOutOfBoundsException. The LazyItemScope in p1 is not used.
        val priceInfo = list[p2]
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The 64dp size includes the 8dp start padding, so the icon itself is drawn in
                // about 56dp.
                Image(
                    painter = painterResource(fragment.iconOfTaxiGroup(priceInfo.taxiGroup)),
                    contentDescription = priceInfo.taxiGroup.priceGroupName,
                    modifier = Modifier
                        .size(64.dp)
                        .padding(start = 8.dp)
                )
            }

            // weight(1f) gives this column all the width left over by the icon and price columns,
            // which pushes the prices against the end edge.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = priceInfo.subRouteName,
                    fontWeight = FontWeight.Bold,
                )
                // The distance is printed in its default string form with a " km" suffix and no
                // rounding, so a value of 12.5 appears as "12.5 km".
                Text(text = "${priceInfo.distance} km")
            }

            Column(
                modifier = Modifier
                    .padding(end = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(text = stringResource(R.string.one_way_trip))
                    // price_1c is the value shown next to the one-way label, formatted by
                    // StringUtils.formatVnd and drawn in bold app orange.
                    Text(
                        text = StringUtils.formatVnd(priceInfo.price_1c),
                        modifier = Modifier.padding(start = 4.dp),
                        color = colorResource(R.color.app_orange),
                        fontWeight = FontWeight.Bold,
                    )
                }

                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(text = stringResource(R.string.round_trip))
                    // price_2c is the round-trip value and is styled the same way as the one-way
                    // price.
                    Text(
                        text = StringUtils.formatVnd(priceInfo.price_2c),
                        modifier = Modifier.padding(start = 4.dp),
                        color = colorResource(R.color.app_orange),
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
        // The divider sits outside the Row, so it is drawn under each item across the full width,
        // inset 8dp on both sides.
        HorizontalDivider(
            modifier = Modifier.padding(
                start = 8.dp,
                end = 8.dp
            ),
            thickness = 1.dp,
            color = Color.LightGray
        )
    }
}
