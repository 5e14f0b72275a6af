package com.valtavo.jopt.revision.algorithm.heuristic.helper.entityselection;

import com.valtavo.jopt.member.bucket.entity.IEntity;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public final class TournamentSelector implements EntitySelector {

	
	/**
	 * Selects the entity with the lowest joined cost out of random samples of the fromList
	 *
	 * @param fromList             list to select from
	 * @param numTournamentMembers number of samples, limited to the list size
	 * @return the sampled entity with the lowest joined cost, or null if nothing was sampled
	 */
    @Override
    public final IEntity select(List<IEntity> fromList, int numTournamentMembers) {
    	
        if (fromList == null) throw new IllegalArgumentException("List can not be null");
        final int size = fromList.size();
        int totalMembers;
        // Stays null when the list is empty or the sample count is zero or negative.
        IEntity bestMember = null;
        double bestCost = Double.MAX_VALUE;
        
        // The sample count is capped at the list size. Samples are drawn with replacement, so one
        // entity can be drawn several times and some never.
        if (numTournamentMembers > size) totalMembers = size; else totalMembers = numTournamentMembers;
        for (int tournamentNumber = 0; tournamentNumber < totalMembers; tournamentNumber++) {

            int pos = 0;
            if (size > 0) pos = ThreadLocalRandom.current().nextInt(size);
            IEntity member = fromList.get(pos);
            // Strict less-than keeps the first sampled entity among equal joined costs.
            if (member.getJoinedCost() < bestCost) {
                bestCost = member.getJoinedCost();
                bestMember = member;
            }
        }
        return bestMember;
    }
}
