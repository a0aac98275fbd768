/*
 * Reports whether the adult disclaimer is stored as seen for a category, by checking whether any
 * DAO entry has the same category id. A null id matches only entries whose id is also null.
 */
package com.ralmevan.app.main.domain.repositories.paging

import com.ralmevan.app.core.data.Repository
import com.ralmevan.app.main.persistance.AdultDisclaimerSeenDao

import javax.inject.Inject

class IsShownAdultDisclaimer @Inject constructor(
    private val dao: AdultDisclaimerSeenDao
) : Repository<IsShownAdultDisclaimer.Params, Boolean>() {

    class Params(
        val categoryId: String?
    )

    override suspend fun run(params: Params) = execute {
        dao.get().any { it.categoryId == params.categoryId }
    }
}
