/*
 * Handles the result of the getRealTimeDataMatchInfo request for a ScoreController. If the request
 * failed, or the server result is not 0, it only logs an error under the MatchDataPanelPage tag.
 * Otherwise it builds a MatchBPData from the response: team ids, names, logos and schedule,
 * per-team ban lists, and a pick list padded to the round count. It then publishes that state on
 * the controller, reports real-time data and calls onMatchInfoLoaded. The controller's ban
 * parsing, image URL building and id collection are used along the way.
 */
package app.ui.match;

import app.jalderel.bridge3.InfoLogger;
import app.bridge2.NativeBridge2;
import app.bridge2.LogLevel;
import app.json.model.JsonArray;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import com.tencent.kuikly.core.reactive.collection.ObservableList;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class MatchInfoLoader extends Lambda implements Function3 {
    public final ScoreController owner;

    public MatchInfoLoader(ScoreController scoreController) {
        super(3);
        this.owner = scoreController;
    }

    @Override
    public Object invoke(Object response, Object succeeded, Object message) {
        JSONObject data = (JSONObject) response;
        boolean success = ((Boolean) succeeded).booleanValue();
        String errorMsg = (String) message;
        if (data == null) {
            Intrinsics.checkNotNullParameter(null, "data");
            throw null;
        } else if (errorMsg != null) {
            // Transport failure: the message is logged at error level and no state changes, but
            // the call still returns normally.
            if (!success) {
                String content = "getRealTimeDataMatchInfo failed:" + errorMsg;
                if (content != null) {
                    NativeBridge2.INSTANCE.log("MatchDataPanelPage", LogLevel.ERROR, content);
                } else {
                    Intrinsics.checkNotNullParameter(null, "content");
                    throw null;
                }
            } else if (data.optInt("result") == 0) {
                InfoLogger.instance.logInfo("MatchDataPanelPage", "getRealTimeDataMatchInfo success:" + data);
                JSONObject matchInfo = data;
                ScoreController scoreController = this.owner;
                // The new state stays local until it is published near the end. If any step in
                // between throws, the controller keeps its previous MatchBPData.
                MatchBPData banPickState = new MatchBPData();
                // Each required string is copied into the state in turn. If optString returns
                // null, the Kotlin setter check throws, aborting the whole update.
                String teamAId = matchInfo.optString("team_a_id");
                if (teamAId != null) {
                    banPickState.teamAId = teamAId;
                    String teamBId = matchInfo.optString("team_b_id");
                    if (teamBId != null) {
                        banPickState.teamBId = teamBId;
                        String teamA = matchInfo.optString("team_a");
                        if (teamA != null) {
                            banPickState.teamAName = teamA;
                            String teamB = matchInfo.optString("team_b");
                            if (teamB != null) {
                                banPickState.teamBName = teamB;
                                String teamALogo = matchInfo.optString("team_a_logo");
                                if (teamALogo != null) {
                                    banPickState.teamALogo = teamALogo;
                                    String teamBLogo = matchInfo.optString("team_b_logo");
                                    if (teamBLogo != null) {
                                        banPickState.teamBLogo = teamBLogo;
                                        String scheduleId = matchInfo.optString("schedule_id");
                                        if (scheduleId != null) {
                                            banPickState.scheduleId = scheduleId;
                                            // season_id is only checked for null; its value is not
                                            // stored.
                                            if (matchInfo.optString("season_id") == null) {
                                                Intrinsics.checkNotNullParameter(null, "<set-?>");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.checkNotNullParameter(null, "<set-?>");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.checkNotNullParameter(null, "<set-?>");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.checkNotNullParameter(null, "<set-?>");
                                    throw null;
                                }
                            } else {
                                Intrinsics.checkNotNullParameter(null, "<set-?>");
                                throw null;
                            }
                        } else {
                            Intrinsics.checkNotNullParameter(null, "<set-?>");
                            throw null;
                        }
                    } else {
                        Intrinsics.checkNotNullParameter(null, "<set-?>");
                        throw null;
                    }
                } else {
                    Intrinsics.checkNotNullParameter(null, "<set-?>");
                    throw null;
                }
                banPickState.totalRound = matchInfo.optInt("total_round");
                // A missing ban_list becomes an empty object, so both team lookups below find
                // nothing and fall back to empty arrays.
                JSONObject banListObject = matchInfo.optJSONObject("ban_list");
                if (banListObject == null) {
                    banListObject = new JSONObject();
                }
                // Bans are keyed by team id. For example, team A's bans come from
                // ban_list[team_a_id], which is why the ids must be stored first.
                JsonArray teamABanArray = banListObject.optJSONArray(banPickState.teamAId);
                if (teamABanArray == null) {
                    teamABanArray = new JsonArray();
                }
                JsonArray teamBBanArray = banListObject.optJSONArray(banPickState.teamBId);
                if (teamBBanArray == null) {
                    teamBBanArray = new JsonArray();
                }
                // parseBanMaps fills the two ban lists that the state owns from the raw arrays.
                scoreController.parseBanMaps(teamABanArray, banPickState.getTeamABanList());
                scoreController.parseBanMaps(teamBBanArray, banPickState.getTeamBBanList());
                JsonArray pickArray = matchInfo.optJSONArray("pick_list");
                if (pickArray == null) {
                    pickArray = new JsonArray();
                }
                JsonArray pickList = pickArray;
                // The empty-pick flag is set before the loop: true when pick_list is missing or
                // has no entries.
                scoreController.isEmptyPickMap.setValue(scoreController, ScoreController.properties[5], Boolean.valueOf(pickList.length() == 0));
                int pickCount = pickList.length();
                int i = 0;
                while (i < pickCount) {
                    // A null entry is replaced by an empty object so the loop can still try to
                    // build a holder for that round.
                    JSONObject pickItem = pickList.getObject(i);
                    if (pickItem == null) {
                        pickItem = new JSONObject();
                    }
                    JSONObject pick = pickItem;
                    MatchInfoHolder matchInfoHolder = new MatchInfoHolder();
                    matchInfoHolder.setMapName(pick.optString("map_name"));
                    matchInfoHolder.setMapId(pick.optString("map_id"));
                    String clubId = pick.optString("club_id");
                    if (clubId != null) {
                        matchInfoHolder.clubId = clubId;
                        matchInfoHolder.setGameMode(pick.optInt("game_mode"));
                        // Rounds are 1-based: the entry at index 0 becomes round 1.
                        matchInfoHolder.setRound(i + 1);
                        String battleId = pick.optString("battle_id");
                        if (battleId != null) {
                            matchInfoHolder.battleId = battleId;
                            // The map image comes from the map id and the team image from the club
                            // id, both built by the controller's buildImageUrl for their stage.
                            matchInfoHolder.setMapPickName(this.owner.buildImageUrl(matchInfoHolder.mapId, MatchStage.MAP_PICK));
                            String teamPickName = this.owner.buildImageUrl(matchInfoHolder.clubId, MatchStage.TEAM_PICK);
                            if (teamPickName != null) {
                                matchInfoHolder.teamPickName = teamPickName;
                                ObservableList<MatchInfoHolder> picks = banPickState.getPickList();
                                picks.add(matchInfoHolder);
                                // Every pick collects its club id. Only picks with a non-blank
                                // battle id also load battle info and collect the map id.
                                ScoreController.collectId(this.owner, matchInfoHolder.clubId);
                                if (!StringsKt.isBlank(matchInfoHolder.battleId)) {
                                    ScoreController.loadBattleInfo(this.owner, matchInfoHolder.battleId);
                                    ScoreController.collectId(this.owner, matchInfoHolder.mapId);
                                }
                                i++;
                            } else {
                                Intrinsics.checkNotNullParameter(null, "<set-?>");
                                throw null;
                            }
                        } else {
                            Intrinsics.checkNotNullParameter(null, "<set-?>");
                            throw null;
                        }
                    } else {
                        Intrinsics.checkNotNullParameter(null, "<set-?>");
                        throw null;
                    }
                }
                // pad the pick list with empty rounds up to the total round count
                int max = Math.max(banPickState.totalRound, 1);
                // Worked example: with 2 picks and total_round 5, max is 5. round starts at 2 and
                // is incremented before each add, so rounds 3, 4 and 5 are appended and the loop
                // stops at 5. A total_round of 0 or less counts as 1, so an empty pick list still
                // gets one empty round 1. A list already at or above max is left as it is.
                if (pickList.length() < max) {
                    int round = pickList.length();
                    if (round < max) {
                        while (true) {
                            ObservableList<MatchInfoHolder> emptyPicks = banPickState.getPickList();
                            MatchInfoHolder emptyPick = new MatchInfoHolder();
                            round++;
                            emptyPick.setRound(round);
                            emptyPicks.add(emptyPick);
                            if (round == max) {
                                break;
                            }
                        }
                    }
                }
                // The filled state is published through the controller's delegated property at
                // index 7, only after all fields and lists are set.
                scoreController.matchBPData.setValue(scoreController, ScoreController.properties[7], banPickState);
                // At match level only the schedule id and 1 are reported. Otherwise the current
                // map id, the battle mode id and the SCORE_RECORD category code are reported as
                // well.
                if (ScoreController.isMatchLevel(this.owner)) {
                    ScoreTracker.reportRealTimeData$default(ScoreTracker.Companion, this.owner.getMatchBPData().scheduleId, 1, null, null, null, null, 60);
                } else {
                    ScoreTracker.reportRealTimeData$default(ScoreTracker.Companion, this.owner.getMatchBPData().scheduleId, 1, this.owner.getCurrentMapId(), Integer.valueOf(this.owner.getBattleModeId()), Integer.valueOf(DataCategory.SCORE_RECORD.code), null, 32);
                }
                // Runs after publishing, so the handler sees the new state through getMatchBPData.
                ScoreController.onMatchInfoLoaded(this.owner);
            } else {
                // The server answered with a non-zero result: its msg field is logged and no state
                // changes.
                String content = "getRealTimeDataMatchInfo failed:" + data.optString("msg");
                if (content != null) {
                    NativeBridge2.INSTANCE.log("MatchDataPanelPage", LogLevel.ERROR, content);
                } else {
                    Intrinsics.checkNotNullParameter(null, "content");
                    throw null;
                }
            }
            return Unit.INSTANCE;
        } else {
            Intrinsics.checkNotNullParameter(null, "errorMsg");
            throw null;
        }
    }
}
