package app.ui.match;

import app.jalderel.bridge3.InfoLogger;
import app.jalderel.bridge3.JalderelNativeBridge;
import app.jalderel.bridge3.LogLevel;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Result callback for the real-time match info request; its arguments are the response object, a
 * success flag and an error message.
 */
public final class MatchInfoLoader extends Lambda implements Function3 {
    public final ScoreController owner;

    public MatchInfoLoader(ScoreController scoreController) {
        super(3);
        this.owner = scoreController;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        s.b.a.a.i.b.a.c data = (s.b.a.a.i.b.a.c) obj;
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        String errorMsg = (String) obj3;
        // data and errorMsg must both be non-null even on success; a null throws before the
        // success flag is checked.
        if (data == null) {
            Intrinsics.throwParameterIsNullException("data");
            throw null;
        } else if (errorMsg != null) {
            // A failed request only logs the message; the controller's state stays unchanged.
            if (!booleanValue) {
                String content = "getRealTimeDataMatchInfo failed:" + errorMsg;
                if (content != null) {
                    JalderelNativeBridge.INSTANCE.log("MatchDataPanelPage", LogLevel.ERROR, content);
                } else {
                    Intrinsics.throwParameterIsNullException("content");
                    throw null;
                }
            } else if (data.d("result") == 0) {
                InfoLogger.INSTANCE.logInfo("MatchDataPanelPage", "getRealTimeDataMatchInfo success:" + data);
                s.b.a.a.i.b.a.c matchInfo = data;
                ScoreController scoreController = this.owner;
                // The new ban/pick state is built in full before it is published at the end, so
                // views never see a half-filled state.
                BanPickState banPickState = new BanPickState();
                String teamAId = matchInfo.h("team_a_id");
                // All seven id, name, logo and schedule fields are required; the first missing one
                // throws and the state is never published.
                if (teamAId != null) {
                    banPickState.teamAId = teamAId;
                    String teamBId = matchInfo.h("team_b_id");
                    if (teamBId != null) {
                        banPickState.teamBId = teamBId;
                        String teamA = matchInfo.h("team_a");
                        if (teamA != null) {
                            banPickState.teamA = teamA;
                            String teamB = matchInfo.h("team_b");
                            if (teamB != null) {
                                banPickState.teamB = teamB;
                                String teamALogo = matchInfo.h("team_a_logo");
                                if (teamALogo != null) {
                                    banPickState.teamALogo = teamALogo;
                                    String teamBLogo = matchInfo.h("team_b_logo");
                                    if (teamBLogo != null) {
                                        banPickState.teamBLogo = teamBLogo;
                                        String scheduleId = matchInfo.h("schedule_id");
                                        if (scheduleId != null) {
                                            banPickState.scheduleId = scheduleId;
                                            // season_id is checked to be present but never stored.
                                            if (matchInfo.h("season_id") == null) {
                                                Intrinsics.throwParameterIsNullException("<set-?>");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwParameterIsNullException("<set-?>");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwParameterIsNullException("<set-?>");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwParameterIsNullException("<set-?>");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwParameterIsNullException("<set-?>");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwParameterIsNullException("<set-?>");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwParameterIsNullException("<set-?>");
                        throw null;
                    }
                } else {
                    Intrinsics.throwParameterIsNullException("<set-?>");
                    throw null;
                }
                banPickState.totalRound = matchInfo.d("total_round");
                // A missing ban_list, or a team with no entry in it, becomes an empty list, so
                // that team simply shows no bans.
                s.b.a.a.i.b.a.c banListObject = matchInfo.f("ban_list");
                if (banListObject == null) {
                    banListObject = new s.b.a.a.i.b.a.c();
                }
                // Bans are looked up by team id, so teamAId and teamBId must be set first.
                s.b.a.a.i.b.a.a teamABanArray = banListObject.e(banPickState.teamAId);
                if (teamABanArray == null) {
                    teamABanArray = new s.b.a.a.i.b.a.a();
                }
                s.b.a.a.i.b.a.a teamABans = teamABanArray;
                s.b.a.a.i.b.a.a teamBBanArray = banListObject.e(banPickState.teamBId);
                if (teamBBanArray == null) {
                    teamBBanArray = new s.b.a.a.i.b.a.a();
                }
                s.b.a.a.i.b.a.a teamBBans = teamBBanArray;
                ScoreController.fillBanList(scoreController, teamABans, banPickState.getTeamABanList());
                ScoreController.fillBanList(scoreController, teamBBans, banPickState.getTeamBBanList());
                // A missing pick_list is treated as empty: pickListEmpty becomes true and every
                // round is filled in as padding below.
                s.b.a.a.i.b.a.a pickArray = matchInfo.e("pick_list");
                if (pickArray == null) {
                    pickArray = new s.b.a.a.i.b.a.a();
                }
                s.b.a.a.i.b.a.a pickList = pickArray;
                ScoreController scoreController2 = this.owner;
                // Published before the loop, so the flag reflects the server's count, not the
                // count after padding.
                boolean z = pickList.a() == 0;
                scoreController2.pickListEmpty.a(scoreController2, ScoreController.properties[5], Boolean.valueOf(z));
                int pickCount = pickList.a();
                int i = 0;
                while (i < pickCount) {
                    s.b.a.a.i.b.a.c pickItem = pickList.a(i);
                    // A null entry becomes an empty object; its club_id and battle_id are then
                    // absent and the throws below fire.
                    if (pickItem == null) {
                        pickItem = new s.b.a.a.i.b.a.c();
                    }
                    s.b.a.a.i.b.a.c pick = pickItem;
                    MatchInfoHolder matchInfoHolder = new MatchInfoHolder();
                    matchInfoHolder.setMapName(pick.h("map_name"));
                    matchInfoHolder.setMapId(pick.h("map_id"));
                    String clubId = pick.h("club_id");
                    if (clubId != null) {
                        matchInfoHolder.clubId = clubId;
                        matchInfoHolder.setGameMode(pick.d("game_mode"));
                        // Rounds are numbered from 1 in list order. For example, the third pick is
                        // round 3.
                        matchInfoHolder.setRound(i + 1);
                        String battleId = pick.h("battle_id");
                        if (battleId != null) {
                            matchInfoHolder.battleId = battleId;
                            // The map pick name may be null; the team pick name may not, and a
                            // null one throws.
                            matchInfoHolder.setMapPickName(ScoreController.lookupPickName(this.owner, matchInfoHolder.mapId, MatchStage.MAP_PICK));
                            String teamPickName = ScoreController.lookupPickName(this.owner, matchInfoHolder.clubId, MatchStage.TEAM_PICK);
                            if (teamPickName != null) {
                                matchInfoHolder.teamPickName = teamPickName;
                                s.b.a.a.k.f.d picks = banPickState.getPickList();
                                picks.b.a(picks.a, matchInfoHolder);
                                // Each pick's linkedId is collected even when it has no battle
                                // yet.
                                ScoreController.collectId(this.owner, matchInfoHolder.linkedId);
                                // Only picks with a non-blank battle_id load battle info and
                                // collect their map id, so unplayed rounds skip both.
                                if (!StringsKt.isBlank(matchInfoHolder.battleId)) {
                                    ScoreController.loadBattleInfo(this.owner, matchInfoHolder.battleId);
                                    ScoreController.collectId(this.owner, matchInfoHolder.mapId);
                                }
                                i++;
                            } else {
                                Intrinsics.throwParameterIsNullException("<set-?>");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwParameterIsNullException("<set-?>");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwParameterIsNullException("<set-?>");
                        throw null;
                    }
                }
                // pad the pick list with empty rounds up to the total round count
                int max = Math.max(banPickState.totalRound, 1);
                // When the server sends as many picks as rounds or more, no padding is added and
                // the list is not cut down.
                if (pickList.a() < max) {
                    int round = pickList.a();
                    if (round < max) {
                        while (true) {
                            s.b.a.a.k.f.d emptyPicks = banPickState.getPickList();
                            MatchInfoHolder matchInfoHolder2 = new MatchInfoHolder();
                            round++;
                            matchInfoHolder2.setRound(round);
                            emptyPicks.b.a(emptyPicks.a, matchInfoHolder2);
                            if (round == max) {
                                break;
                            }
                        }
                    }
                }
                // Publishes the finished state in one assignment to slot [7], which the views
                // observe.
                scoreController.matchBPData.a(scoreController, ScoreController.properties[7], banPickState);
                // A match-level report sends only the schedule id. Otherwise it also sends the
                // current map, the battle mode and the score-record category.
                if (ScoreController.isMatchLevel(this.owner)) {
                    RoomInfoHolder.Companion.reportRealTimeData$default(RoomInfoHolder.Companion, this.owner.getMatchBPData2().scheduleId, 1, null, null, null, null, 60);
                } else {
                    RoomInfoHolder.Companion.reportRealTimeData$default(RoomInfoHolder.Companion, this.owner.getMatchBPData2().scheduleId, 1, this.owner.getCurrentMapId2(), Integer.valueOf(this.owner.getBattleModeId()), Integer.valueOf(DataCategory.SCORE_RECORD.code), null, 32);
                }
                // Runs last so follow-up work sees the published state.
                ScoreController.onMatchInfoLoaded(this.owner);
            } else {
                String content2 = "getRealTimeDataMatchInfo failed:" + data.h("msg");
                if (content2 != null) {
                    JalderelNativeBridge.INSTANCE.log("MatchDataPanelPage", LogLevel.ERROR, content2);
                } else {
                    Intrinsics.throwParameterIsNullException("content");
                    throw null;
                }
            }
            return Unit.INSTANCE;
        } else {
            Intrinsics.throwParameterIsNullException("errorMsg");
            throw null;
        }
    }
}
