/*
 * Declares an authentication repository whose operations all return a SalesIQResult. State checks,
 * saving and token reads are synchronous, while refresh, logout and authenticate suspend.
 */
package app.auth3

import com.zoho.livechat.android.modules.jwt.domain.entities.AuthenticationType
import model.SalesIQAuth
import result.SalesIQResult

interface AuthRepository {
    fun isAuthenticated(): SalesIQResult<Boolean>

    fun isTokenValid(): SalesIQResult<Boolean>

    fun isAuthRequired(): SalesIQResult<Boolean>

    suspend fun refreshToken(): SalesIQResult<Unit>

    suspend fun logout(): SalesIQResult<Unit>

    fun saveAuth(salesIQAuth: SalesIQAuth): SalesIQResult<Unit>

    fun getAuthToken(): SalesIQResult<String?>

    fun getAuthState(): SalesIQResult<SalesIQAuth?>

    suspend fun authenticate(salesIQAuth: SalesIQAuth, authenticationType: AuthenticationType): SalesIQResult<Unit>
}
