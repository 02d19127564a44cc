package app.magazine.contents

import R6.n_2
import R6.s_2
import jp.miratia.dto.magazine.MagazineIndexDTO

object MapDtoToMutation : U6.n_2<MagazineIndexDTO, s_2<List<MagazineIndexStore.MagazineMutation>>> {

    /**
     * Each loaded DTO becomes a single SetDTO inside a one-element list.
     */
    override fun apply(it: MagazineIndexDTO): s_2<List<MagazineIndexStore.MagazineMutation>> {
        return n_2.just(listOf(MagazineIndexStore.MagazineMutation.SetDTO(it)))
    }
}
