/*
 * Deletes the stored mark that the adult disclaimer was seen, through the DAO, yielding a Unit
 * result.
 */
package com.ralmevan.app.main.domain.repositories

import com.ralmevan.app.core.data.Repository
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.persistance.AdultDisclaimerSeenDao
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ClearAdultDisclaimerSeendRepository @Inject constructor(
    private val adultDisclaimerSeenDao: AdultDisclaimerSeenDao
) : Repository<Any?, Unit>() {

    /**
     * params is never read, so any value, including null, works.
     */
    override suspend fun run(params: Any?): Flow<Resource<Unit>> = execute {
        adultDisclaimerSeenDao.delete()
    }

}
