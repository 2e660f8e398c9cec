package com.elvivan.clientapp.views.luckyprize

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.elvivan.clientapp.models.LuckyPrize
import com.elvivan.clientapp.models.LuckyPrizeCampaign
import com.elvivan.clientapp.models.LuckyPrizeResult
import com.elvivan.clientapp.repository.LuckyPrizeRepository
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel quản lý trạng thái và logic cho màn hình vòng quay may mắn (Lucky Prize).
 *
 * Sử dụng [androidx.lifecycle.AndroidViewModel] để giữ tham chiếu đến [android.app.Application]
 * phục vụ cho [LuckyPrizeRepository].
 */
class LuckyPrizeViewModel(application: Application) : AndroidViewModel(application) {

    // Chế độ Demo (Sandbox): bật tham số này để test giao diện (dữ liệu giả) khi ứng dụng chưa có dữ liệu thật
    private val isDemoMode = false

    private val repository = LuckyPrizeRepository(application)

    // Quản lý trạng thái UI
    private val _uiState = MutableStateFlow<LuckyPrizeUiState>(LuckyPrizeUiState.Loading)
    val uiState: StateFlow<LuckyPrizeUiState> = _uiState.asStateFlow()

    /**
     * Loading starts as soon as the ViewModel is created, so the screen never has to request it.
     */
    init {
        // Tự động tải trạng thái chương trình khi ViewModel bắt đầu được khởi tạo
        loadCampaign()
    }

    /**
     * Tạo dữ liệu chương trình khuyến mãi GIẢ để test UI
     */
    private fun createSampleCampaign(): LuckyPrizeCampaign {
        return LuckyPrizeCampaign(
            havingCampaign = true,
            startDate = "01/01/2026 00:00:00",
            endDate = "28/02/2026 23:59:59",
            region = 2,
            code = "TET",
            nameVi = "Tết 2026 - Mở bao lì xì",
            nameEn = "Tet 2026 - Open Lucky Envelope",
            descriptionVi = "Mở bao lì xì để nhận quà/coupon!",
            descriptionEn = "Open lucky envelope to receive gifts/coupons!",
            prizes = listOf(
                LuckyPrize(0, "Câu chúc Tết", "Tet Wishes", "Lời chúc may mắn đầu năm", "New Year wishes", false),
                LuckyPrize(1, "50K e-voucher", "50K e-voucher", "Lộc may mắn E-voucher 50K", "Lucky E-voucher 50K", true),
                LuckyPrize(2, "100K e-voucher", "100K e-voucher", "Lộc may mắn E-voucher 100K", "Lucky E-voucher 100K", true)
            )
        )
    }

    /**
     * Tạo kết quả GIẢ để test UI
     */
    private fun createResult(isWin: Boolean): LuckyPrizeResult {
        return LuckyPrizeResult(
            prizeId = if (isWin) 1 else 0, // Prize 1 là 50K, Prize 0 là no win
            winnerMessageVi = if (!isWin) "Chúc bạn phát tài phát lộc!" else null,
            winnerMessageEn = if (!isWin) "Wishing you prosperity!" else null
        )
    }

    /**
     * Gọi dữ liệu mới nhất từ API lấy thông tin chiến dịch và vé tham gia.
     */
    fun loadCampaign() {
        viewModelScope.launch {
            // Every reload, including a retry from Error, first shows Loading.
            _uiState.value = LuckyPrizeUiState.Loading

            // === CHẾ ĐỘ DEMO ===
            if (isDemoMode) {
                // Demo data skips both repository calls and always starts with three tickets.
                kotlinx.coroutines.delay(1000) // Mô phỏng delay mạng

                val campaign = createSampleCampaign()
                _uiState.value = LuckyPrizeUiState.Ready(campaign, ticketCount = 3)
                return@launch
            }
            // === HẾT CHẾ ĐỘ DEMO ===

            val campaignResult = repository.getCampaignConfig()
            if (campaignResult.isSuccess) {
                val campaign = campaignResult.getOrThrow()
                // The participation request is skipped entirely when there is no active campaign.
                if (!campaign.havingCampaign) {
                    _uiState.value = LuckyPrizeUiState.NoCampaign("No active campaign")
                    return@launch
                }

                val customerResult = repository.getCustomerParticipation()
                if (customerResult.isSuccess) {
                    val customerData = customerResult.getOrThrow()
                    _uiState.value = LuckyPrizeUiState.Ready(campaign, customerData.ticketCount)
                } else {
                    // Only the failure message reaches the UI; a failure without a message falls
                    // back to the fixed text.
                    customerResult.exceptionOrNull()?.let { err ->
                        _uiState.value = LuckyPrizeUiState.Error(err.message ?: "Error loading participation")
                    }
                }
            } else {
                campaignResult.exceptionOrNull()?.let { err ->
                    _uiState.value = LuckyPrizeUiState.Error(err.message ?: "Error loading campaign")
                }
            }
        }
    }

    /**
     * Thực thi xử lý sự kiện quay số.
     * Khi người dùng bấm nút quay, hiển thị hiệu ứng với 3 giây và sau đó trả về kết quả
     */
    fun onSpinClick() {
        val currentState = _uiState.value
        // Spin only starts from Ready with at least one ticket, so a second tap while Spinning or
        // ShowResult, or a tap with zero tickets, does nothing.
        if (currentState is LuckyPrizeUiState.Ready && currentState.ticketCount > 0) {
            viewModelScope.launch {
                // Đổi trạng thái để hiển thị hiệu ứng quay
                _uiState.value = LuckyPrizeUiState.Spinning(currentState.campaign)
                
                // Luôn luôn hiệu ứng quay trong 3 giây (3000ms)
                kotlinx.coroutines.delay(3000)

                // === CHẾ ĐỘ DEMO ===
                if (isDemoMode) {
                    // In demo mode the win or lose outcome is a coin flip and no prize is
                    // requested from the server.
                    val isWin = Random.nextBoolean()
                    _uiState.value = LuckyPrizeUiState.ShowResult(
                        currentState.campaign, 
                        createResult(isWin), 
                        remainingTickets = currentState.ticketCount - 1
                    )
                    return@launch
                }
                // === HẾT CHẾ ĐỘ DEMO ===
                
                val result = repository.openPrize()
                if (result.isSuccess) {
                    val openResult = result.getOrThrow()
                    _uiState.value = LuckyPrizeUiState.ShowResult(
                        currentState.campaign, 
                        openResult, 
                        remainingTickets = currentState.ticketCount - 1
                    )
                } else {
                    result.exceptionOrNull()?.let {
                        // Lỗi xảy ra ở vòng quay, trở về trạng thái sẵn sàng
                        _uiState.value = LuckyPrizeUiState.Ready(currentState.campaign, currentState.ticketCount)
                    }
                }
            }
        }
    }

    /**
     * Xóa màn hình thông báo, trở về chỉ còn nút quay và số vé
     */
    fun onRetry() = loadCampaign()

    fun onResultDismissed() {
        val currentState = _uiState.value
        if (currentState is LuckyPrizeUiState.ShowResult) {
            // Dismissing carries remainingTickets back into Ready, so the next spin starts from
            // the reduced count without reloading; this is ignored in any other state.
            _uiState.value = LuckyPrizeUiState.Ready(currentState.campaign, currentState.remainingTickets)
        }
    }
}
