/*
 * Records that the adult disclaimer was seen for a category by inserting one AdultDisclaimerSeen
 * row through the DAO, as a Repository whose result flow carries no payload.
 */
package com.ralmevan.app.main.domain.repositories

import com.ralmevan.app.core.data.Repository
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.persistance.AdultDisclaimerSeen
import com.ralmevan.app.main.persistance.AdultDisclaimerSeenDao
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class UpdateAdultDisclaimerShownRepository @Inject constructor(
    private val adultDisclaimerSeenDao: AdultDisclaimerSeenDao
) : Repository<UpdateAdultDisclaimerShownRepository.Params, Unit>() {
    /**
     * The insert runs inside execute, which supplies the returned flow; nothing is read back, so
     * the result type is Unit.
     */
    override suspend fun run(params: Params): Flow<Resource<Unit>> {
        return execute {
            adultDisclaimerSeenDao.insert(AdultDisclaimerSeen(params.categoryId))
        }
    }

    class Params(val categoryId: String)
}
