/*
 * Scales the damage a server player deals to a living entity by rewriting the amount argument at
 * the start of damage. Two TraitUtil bonuses apply in order. The first applies when the target's
 * type is field_6042. The second applies when the attacker's method_6047 stack is in none of the
 * weapon tags. Each bonus multiplies by (1 + modifier), so they compound.
 */
package com.belbefen.mixin.traits;

import com.belbefen.registry.ModItemTags;
import com.belbefen.traits.util.TraitUtil;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3489;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Handles damage dealt by players based on character traits.
 */
@Mixin(class_1309.class)
public class EntityCombatMixin {

	/**
	 * Applies various damage bonuses during damage calculation.
	 */
	@ModifyVariable(method = "damage", at = @At("HEAD"), argsOnly = true)
	private float modifyIncomingDamage(float amount, class_3218 world, class_1282 source, float unused) {
		class_1309 target = (class_1309) (Object) this;
		// Only damage whose method_5529 entity is a server player is changed; other sources,
		// including a null one, keep the amount.
		class_1297 attacker = source.method_5529();
		if (!(attacker instanceof class_3222 player)) {
			return amount;
		}

		// Both bonuses multiply, so their order changes the result only through float rounding.
		// For example, 10 damage with modifiers 0.5 and 0.2 gives 10 * 1.5 * 1.2 = 18.
		float adjusted = amount;
		adjusted = applyBearDamageBonus(adjusted, player, target);
		adjusted = applyBareHandBonus(adjusted, player);
		return adjusted;
	}

	private float applyBearDamageBonus(float amount, class_3222 player, class_1309 target) {
		if (!isBear(target)) {
			return amount;
		}

		double modifier = TraitUtil.getBearDamageModifier(player);
		// A zero modifier leaves the amount as is. A negative modifier still passes this check and
		// lowers the damage.
		if (modifier == 0.0) {
			return amount;
		}

		return scaleDamage(amount, modifier);
	}

	private float applyBareHandBonus(float amount, class_3222 player) {
		class_1799 heldItem = player.method_6047();
		if (isWeapon(heldItem)) {
			return amount;
		}

		double modifier = TraitUtil.getBareHandCombatModifier(player);
		if (modifier == 0.0) {
			return amount;
		}

		return scaleDamage(amount, modifier);
	}

	private boolean isWeapon(class_1799 stack) {
		// An empty stack never counts as a weapon, so an empty hand always gets the bare-hand
		// bonus.
		if (stack.method_7960()) {
			return false;
		}
		// Five item tags plus ModItemTags.RANGED_WEAPONS define a weapon. A held item outside all
		// six counts as bare-handed.
		return stack.method_31573(class_3489.field_42611)
				|| stack.method_31573(class_3489.field_42612)
				|| stack.method_31573(class_3489.field_42614)
				|| stack.method_31573(class_3489.field_42615)
				|| stack.method_31573(class_3489.field_42613)
				|| stack.method_31573(ModItemTags.RANGED_WEAPONS);
	}

	private boolean isBear(class_1309 target) {
		return target.method_5864() == class_1299.field_6042;
	}

	/**
	 * Adds the modifier to 1 before multiplying: 0.25 means +25%, and -1.0 brings the damage to 0.
	 */
	private float scaleDamage(float amount, double multiplier) {
		return amount * (1.0f + (float) multiplier);
	}
}
